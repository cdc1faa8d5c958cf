// Stand-in for kotlin.Lazy under a relocated name (Java-visible type; lazyValue { } builds one over kotlin's lazy).
package lazy

interface LazyValue<T> : Lazy<T>

fun <T> lazyValue(initializer: () -> T): LazyValue<T> {
    val inner = kotlin.lazy(initializer)
    return object : LazyValue<T> {
        override val value: T get() = inner.value
        override fun isInitialized(): Boolean = inner.isInitialized()
    }
}
