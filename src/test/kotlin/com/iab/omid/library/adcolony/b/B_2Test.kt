/*
 * Registers a listener on a fresh b_2.a instance, with calls to a(application) and b() first. The
 * process is then reported as cached through the shadow ActivityManager, and the activity is
 * stopped and started again. The listener must hear false, then true. After c(), stopping the
 * activity adds nothing more.
 */
package com.iab.omid.library.adcolony.b

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.tencent.shadow.core.runtime.ShadowActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class B_2Test {
    @Test
    fun foregroundChangesOnlyWhileStarted() {
        val tracker = b_2.a()
        val heard = mutableListOf<Boolean>()
        tracker.a(RuntimeEnvironment.getApplication())
        tracker.a(b_2.a_2 { heard += it })
        tracker.b()
        val screen = Robolectric.buildActivity(ShadowActivity::class.java).setup()
        val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        screen.pause().stop()
        screen.restart().start()
        tracker.onActivityStarted(screen.get())
        assertEquals(listOf(false, true), heard)

        tracker.c()
        screen.stop()
        assertEquals(listOf(false, true), heard)
    }
}
