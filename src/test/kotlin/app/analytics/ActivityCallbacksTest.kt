/*
 * Checks what reaches the recorder behind the client returned by zzef.get(null): activity
 * lifecycle callbacks, tracked events, and the bundle and times that ActivityCreatedTask and
 * PauseOrConsentTask pass on. The first case counts only calls added after it notes the size of
 * client.recorder.calls. The others read the last entry.
 */
package app.analytics

import android.os.Bundle
import app.ratingdialog.AnalyticsTracker
import com.google.android.gms.internal.measurement.zzef
import com.tencent.shadow.core.runtime.ShadowActivity
import com.torvalia.wallpaper.SettingActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ActivityCallbacksTest {
    private val client get() = zzef.get(null)
    private val calls get() = client.recorder.calls
    private val key = "com.google.app_measurement.screen_service"

    @Test
    fun lifecycleAndEventsReachMeasurement() {
        val from = calls.size
        Robolectric.buildActivity(SettingActivity::class.java).setup().pause().stop().saveInstanceState(Bundle()).destroy()
        // Keeps only calls made after the snapshot for this activity class, and strips the
        // onActivity prefix so the list reads as lifecycle steps.
        val steps = calls.drop(from).filter { it.subject == SettingActivity::class.java.name }.map { it.method.removePrefix("onActivity") }
        assertEquals(listOf("Created", "Started", "Resumed", "Paused", "Stopped", "SaveInstanceState", "Destroyed"), steps)

        AnalyticsTracker.track("pager_b_left_vip")
        assertEquals("pager_b_left_vip", client.recorder.events.last().subject)
    }

    @Test
    fun createdKeepsOnlyBundledScreenService() {
        val callbacks = ActivityCallbacks(client)
        val activity = Robolectric.buildActivity(ShadowActivity::class.java).get()
        val screen = Bundle().apply { putString("id", "7") }
        // When the value under the screen-service key is a Bundle, only that key survives; other
        // keys such as other are dropped.
        ActivityCreatedTask(callbacks, Bundle().apply { putBundle(key, screen); putString("other", "x") }, activity).execute()
        val kept = calls.last().bundle!!
        assertEquals(setOf(key), kept.keySet())
        assertEquals("7", kept.getBundle(key)!!.getString("id"))

        // A value under the key that is not a Bundle yields an empty bundle, and a null saved
        // state is passed on as null.
        ActivityCreatedTask(callbacks, Bundle().apply { putString(key, "not a bundle") }, activity).execute()
        assertTrue(calls.last().bundle!!.isEmpty)
        ActivityCreatedTask(callbacks, null, activity).execute()
        assertNull(calls.last().bundle)
    }

    @Test
    fun consentWallClockPauseElapsed() {
        val consent = PauseOrConsentTask(client, Bundle())
        consent.execute()
        // Built from a Bundle, the task records setConsent with its own timestamp; built from an
        // activity, it records onActivityPaused with elapsedTime instead.
        assertEquals("setConsent" to consent.timestamp, calls.last().let { it.method to it.time })

        val activity = Robolectric.buildActivity(ShadowActivity::class.java).get()
        val pause = PauseOrConsentTask(ActivityCallbacks(client), activity)
        pause.execute()
        assertEquals("onActivityPaused" to pause.elapsedTime, calls.last().let { it.method to it.time })
    }
}
