// Stand-in for OMID's ad-session registry shaded into the AppLovin SDK (holds no sessions here).
package com.iab.omid.library.applovin.internal

import com.iab.omid.library.applovin.adsession.a_2 as AdSession

class c_2 private constructor() {
    private val sessions = ArrayList<AdSession>()

    fun a(): Iterable<AdSession> = sessions

    companion object {
        private val registry = c_2()

        @JvmStatic
        fun c(): c_2 = registry
    }
}
