// Stand-in for ButterKnife runtime's Unbinder (runtime artifact left out).
package butterknife

interface Unbinder {
    fun unbind()

    companion object {
        @JvmField
        val EMPTY: Unbinder = object : Unbinder {
            override fun unbind() {}
        }
    }
}
