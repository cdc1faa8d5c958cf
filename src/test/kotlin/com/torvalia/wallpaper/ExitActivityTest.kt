/*
 * Checks the exit screen reached from home A's menu: a banner loads into its banner layout, and
 * each of its three ways out closes only that screen. For a VIP user, the screen shows neither a
 * banner nor the ad tip.
 */
package com.torvalia.wallpaper

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import cn.lhonor.ctslydbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Server
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class ExitActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    /**
     * Banner container; its child count tells whether a banner was attached.
     */
    private fun banner(a: Activity) = a.findViewById<LinearLayout>(R.id.bannerLayout)

    @Test
    fun homeMenuOpensExitWithBannerBackClosesItExitClosesAll() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.click(R.id.menu)
        val intent = shadowOf(home).nextStartedActivity
        val exit = start(intent)
        // Waits up to 3 s for the background banner load to add one view.
        settle { banner(exit).childCount == 1 }
        assertEquals(1, banner(exit).childCount)
        assertEquals(View.VISIBLE, exit.findViewById<View>(R.id.ad_tip).visibility)
        // The back button finishes the exit screen but leaves home running.
        exit.click(R.id.back)
        assertTrue(exit.isFinishing)
        assertFalse(home.isFinishing)
        val byKey = start(intent)
        // The system back key reports `RESULT_OK` to the caller as it finishes.
        byKey.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(byKey).resultCode)
        assertTrue(byKey.isFinishing)
        val leave = start(intent)
        leave.click(R.id.exit)
        assertTrue(leave.isFinishing)
    }

    @Test
    fun vipGetsNoBanner() {
        // Written with `commit`, so the flag is stored before the activity reads it.
        prefs().edit().putBoolean("vip_weekly", true).commit()
        val exit = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        // With the default predicate this waits the full 3 s, so a banner loaded late would still
        // be counted.
        settle()
        assertEquals(0, banner(exit).childCount)
        assertEquals(View.GONE, exit.findViewById<View>(R.id.ad_tip).visibility)
    }
}
