// Stand-in for kotlin's Throwable.addSuppressed helper under its obfuscated name.
package ba

object e_2 {
    @JvmStatic
    fun d(cause: Throwable, closeException: Throwable) = cause.addSuppressed(closeException)
}
