// Stand-in for the OMID ad-session registry shaded into the bytedance2 SDK (holds no sessions here).
package com.iab.omid.library.bytedance2.b

import com.iab.omid.library.bytedance2.adsession.a_2 as AdSession

class a_2 private constructor() {
    private val sessions = ArrayList<AdSession>()

    /** All sessions. */
    fun b(): Iterable<AdSession> = sessions

    /** Active sessions. */
    fun c(): Iterable<AdSession> = sessions.filter { it.f() }

    companion object {
        private val registry = a_2()

        @JvmStatic
        fun a(): a_2 = registry
    }
}
