// Stand-in for SmartRefreshLayout's SpinnerStyle under its obfuscated name (only the constant the code reads).
package wa

class c_2 private constructor(@Suppress("UNUSED_PARAMETER") name: String) {
    companion object {
        /** Translate: the header moves in with the content. */
        @JvmField
        val d = c_2("Translate")
    }
}
