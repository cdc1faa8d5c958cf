// Stand-in for the OMID ad session shaded into the AppLovin SDK (no-op; not rebuilt).
package com.iab.omid.library.applovin.adsession

open class a_2 {
    private val publisher = StatePublisher()

    fun getAdSessionStatePublisher(): StatePublisher = publisher

    class StatePublisher {
        fun a(volume: Float) {}
    }
}
