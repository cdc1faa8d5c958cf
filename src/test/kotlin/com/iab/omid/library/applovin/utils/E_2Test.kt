/*
 * Sends HDMI audio plug broadcasts and reads e_2's private static field a by reflection to see
 * which OutputDeviceStatus it holds. A state of 0 gives NOT_DETECTED. A broadcast with no state
 * extra, or with 7, leaves it unchanged. A state of 1 gives UNKNOWN.
 */
package com.iab.omid.library.applovin.utils

import android.content.Intent
import android.media.AudioManager
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class E_2Test {
    private fun stored() = e_2::class.java.getDeclaredField("a").apply { isAccessible = true }.get(null)

    private fun plug(state: Int?) {
        val intent = Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG)
        if (state != null) intent.putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, state)
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        idle(0)
    }

    @Test
    fun hdmiPlugStates() {
        e_2.a(OutputDeviceStatus.UNKNOWN)
        e_2.a(RuntimeEnvironment.getApplication())
        plug(0)
        assertEquals(OutputDeviceStatus.NOT_DETECTED, stored())
        plug(null)
        plug(7)
        assertEquals(OutputDeviceStatus.NOT_DETECTED, stored())
        plug(1)
        assertEquals(OutputDeviceStatus.UNKNOWN, stored())
    }
}
