/*
 * Drives AdsRewardActivity from a RewardAd shown with data but no video, and checks what the three
 * ad screens do when started bare. The first case waits for the countdown text. It then cancels
 * the running timer, sets countdownSeconds to 2 and calls startCountdown again, so the reward
 * fires within the polling window. A click on the close button then adds onAdClosed. The second
 * case builds each screen with no extras, expects it to be finishing right after create, and then
 * destroys it.
 */
package com.melrenia.ads_library.ad.reward

import ads.RewardCallback
import android.view.View
import app.ads.reward.RewardAd
import com.melrenia.ads_library.ad.instl.AdsInstlActivity
import com.melrenia.ads_library.ad.open.AdsOpenActivity
import com.melrenia.ads_library.model.AdsResultData
import com.melrenia.ads_library.recorder
import com.melrenia.ads_library.until
import com.tencent.shadow.core.runtime.ShadowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class AdsRewardActivityTest {
    @Test
    fun countdownWithoutVideoRunsAtOnceAndAtZeroRevealsCloseAndRewardsOnce() {
        val host = Robolectric.buildActivity(ShadowActivity::class.java).setup().get()
        val seen = ArrayList<String>()
        val ad = RewardAd(host).apply { adData = AdsResultData(app_id = "x") }
        ad.show(host, recorder(RewardCallback::class.java, seen))
        val screen = start(shadowOf(host).nextStartedActivity) as AdsRewardActivity
        until { screen.binding.countdownText.text.endsWith("seconds left") }
        assertEquals(View.VISIBLE, screen.binding.countdownLayout.visibility)
        assertEquals(View.GONE, screen.binding.closeButton.visibility)

        screen.countdownTimer!!.cancel() // shorten the 15 s to 2
        screen.countdownSeconds = 2
        screen.startCountdown()
        until { "onReward" in seen }
        // Polls for two more seconds on a condition that never holds, so a second onReward would
        // have time to show up in seen.
        until(2) { false }
        assertEquals(listOf("onAdDisplay", "onReward"), seen)
        assertEquals(View.VISIBLE, screen.binding.closeButton.visibility)
        assertEquals("Reward granted", screen.binding.countdownText.text.toString())
        // Reaching zero clears countdownTimer and switches the text to the granted message.
        assertNull(screen.countdownTimer)

        screen.binding.closeButton.performClick()
        assertEquals(listOf("onAdDisplay", "onReward", "onAdClosed"), seen)
    }

    @Test
    fun adScreensStartedWithoutAdDataFinishAndAreDestroyedCleanly() {
        for (screen in listOf(AdsInstlActivity::class.java, AdsOpenActivity::class.java, AdsRewardActivity::class.java)) {
            val controller = Robolectric.buildActivity(screen).create()
            assertTrue(screen.simpleName, controller.get().isFinishing)
            controller.destroy()
        }
    }
}
