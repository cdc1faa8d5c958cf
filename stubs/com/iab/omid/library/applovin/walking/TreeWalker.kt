// Stand-in for OMID's TreeWalker shaded into the AppLovin SDK (no-op).
package com.iab.omid.library.applovin.walking

class TreeWalker private constructor() {
    fun h() {}
    fun j() {}
    fun g() {}

    companion object {
        private val walker = TreeWalker()

        @JvmStatic
        fun getInstance(): TreeWalker = walker
    }
}
