/*
 * Checks the VIP screen reached from home B's nav button: buying without a completed purchase
 * shows the "unpaid" toast and grants nothing, and the back button closes the screen.
 */
package com.torvalia.wallpaper.billing

import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.MainActivityB
import com.torvalia.wallpaper.click
import com.torvalia.wallpaper.prefs
import com.torvalia.wallpaper.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Server
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class BillingActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    @Test
    fun vipFromHomeBOffersWeeklyBuyingAnswersUnpaidAndBackCloses() {
        val b = Robolectric.buildActivity(MainActivityB::class.java).setup().get()
        b.click(R.id.nav_button)
        val vip = start(shadowOf(b).nextStartedActivity)
        assertEquals(vip.getString(R.string.screen_vip_title), vip.text(R.id.screen_title))
        // With no purchase completed, the action only toasts; `vip_weekly` stays false and the
        // screen stays open.
        vip.click(R.id.screen_action)
        assertEquals(vip.getString(R.string.screen_vip_unpaid), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs().getBoolean("vip_weekly", false))
        assertFalse(vip.isFinishing)
        vip.click(R.id.screen_back)
        assertTrue(vip.isFinishing)
    }
}
