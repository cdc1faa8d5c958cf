/*
 * Checks the failure paths shared by InterstitialAd, OpenAd and RewardAd. A load for a unit the
 * server does not fill reports onAdFailedToLoad. Showing any of the three without ad data reports
 * onAdFailedToShow. The host starts nothing, and the interstitial ends up unregistered from the
 * default EventBus.
 */
package base

import ads.InstlCallback
import ads.OpenCallback
import ads.RewardCallback
import app.ads.interstitial.InterstitialAd
import app.ads.open.OpenAd
import app.ads.reward.RewardAd
import com.melrenia.ads_library.recorder
import com.melrenia.ads_library.until
import com.tencent.shadow.core.runtime.ShadowActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Server

@RunWith(RobolectricTestRunner::class)
class AdsBaseControllerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    @Test
    fun noFillFailsTheLoadAndShowWithoutAdDataFailsStartingNothing() {
        val host = Robolectric.buildActivity(ShadowActivity::class.java).setup().get()
        val seen = ArrayList<String>()
        val inter = InterstitialAd(host).apply { adUnitId = "no_such_unit"; listener = recorder(InterstitialAd.InterstitialListener::class.java, seen) }
        // load is launched in the ad's own scope, and until polls for the listener's first result.
        inter.scope.launch { inter.load() }
        until { seen.isNotEmpty() }
        assertEquals(listOf("onAdFailedToLoad"), seen)

        inter.show(host, recorder(InstlCallback::class.java, seen))
        OpenAd(host).show(host, recorder(OpenCallback::class.java, seen))
        RewardAd(host).show(host, recorder(RewardCallback::class.java, seen))
        assertEquals(listOf("onAdFailedToLoad", "onAdFailedToShow", "onAdFailedToShow", "onAdFailedToShow"), seen)
        // None of the three failed shows started an activity from the host.
        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(EventBus.getDefault().isRegistered(inter))
    }
}
