// Stand-in for OMID's shared app-state holder shaded into the AppLovin SDK: g() gives the one d_2 monitor.
package com.iab.omid.library.applovin.internal

object b_2 {
    private val monitor = d_2()

    @JvmStatic
    fun g(): d_2 = monitor
}
