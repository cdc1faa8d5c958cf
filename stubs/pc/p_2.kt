// Stand-in for kotlinx-coroutines' ThrowingCollector under its obfuscated name (rethrows on every emit).
package pc

class p_2(@JvmField val e: Throwable) : e_2<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
