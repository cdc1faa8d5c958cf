// Stand-ins for OMID's device-volume pieces shaded into the AppLovin SDK (a_2 config, b_2, c_2 listener, d_2 observer, e_2 factory); no-op.
package com.iab.omid.library.applovin.devicevolume

import android.content.Context
import android.os.Handler

class a_2

class b_2 {
    fun a(): a_2 = a_2()
}

interface c_2 {
    fun a(volume: Float)
}

class d_2(private val listener: c_2) {
    /** Start observing (no-op here). */
    fun c() {}

    /** Stop observing (no-op here). */
    fun d() {}
}

class e_2 {
    fun a(handler: Handler, context: Context, config: a_2, listener: c_2): d_2 = d_2(listener)
}
