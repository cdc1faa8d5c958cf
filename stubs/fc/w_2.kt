// Stand-in for kotlin's Reflection.getOrCreateKotlinClass(..).qualifiedName under obfuscated names.
package fc

object w_2 {
    @JvmStatic
    fun a(cls: Class<*>): N = N(cls)

    class N(private val cls: Class<*>) {
        fun b(): String? = cls.kotlin.qualifiedName ?: cls.name
    }
}
