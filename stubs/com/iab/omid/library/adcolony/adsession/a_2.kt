// Stand-in for the OMID ad session shaded into the adcolony SDK (no-op; not rebuilt).
package com.iab.omid.library.adcolony.adsession

import android.view.View

open class a_2 {
    private val publisher = StatePublisher()

    fun getAdSessionStatePublisher(): StatePublisher = publisher

    /** Whether the session is active. */
    open fun f(): Boolean = false

    /** The ad view. */
    open fun e(): View? = null

    class StatePublisher {
        fun a(foreground: Boolean) {}
    }
}
