/*
 * Checks interstitial selection in three steps. SplashActivity turns the remote ad_priority JSON
 * into AdState.adPriority. InterstitialAdManager.showAd walks the sources in that order.
 * MvsApp.showInterstitial refuses to show within the inter interval. Results come from recorded
 * callback names and from the host's next started intent, which opened reduces to a simple class
 * name. AdState, AdSession, InterAds and RemoteConfigService are process-wide, so reset restores
 * the default priority, both close switches, the slot loading flags and the session times before
 * each case.
 */
package app.ads

import ad.AdDisplayCallback
import ad.preload.InterAds
import admanager.AdIds
import admanager.AdState
import admanager.AdxCache
import com.melrenia.rtb.ad.instl.InstlAd
import com.tencent.shadow.core.runtime.ShadowActivity
import com.torvalia.wallpaper.ui.splash.SplashActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfigService
import testsupport.Server
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
        /**
         * The default priority JSON, in the same order as the array set in reset, so the remote
         * value and AdState agree at the start of every case.
         */
        const val PRIORITY = "{\"ad_priority\":[\"ads\",\"adx\",\"applovin\"]}"
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val session get() = AdSession.getInstance()

    private fun waitFor(cond: () -> Boolean) {
        repeat(90) { if (cond()) return; Thread.sleep(100); idle(0) }
    }

    /**
     * Gives the simple class name of the next intent the activity started, or null when there is
     * none; Robolectric removes the intent as it is read, so each call sees only what was started
     * since the previous one.
     */
    private fun opened(a: android.app.Activity) = shadowOf(a).nextStartedActivity?.component?.className?.substringAfterLast('.')

    @Before
    fun reset() {
        InterAds.run { listOf(openSlot, nativeSlot, rewardSlot) }.forEach { it.loading = false }
        AdState.adsClose = 0
        AdState.adxClose = 0
        AdState.adPriority = arrayOf(AdState.ADS, AdState.ADX, AdState.APPLOVIN)
        RemoteConfigService.values["ad_priority"] = PRIORITY
        session.apply { lastShowTime = 0; lastClickTime = 0; lastCloseTime = 0 }
    }

    @Test
    fun splashParsesAdPriority() {
        // Unknown names such as other are dropped and the order is kept, giving ADX then ADS.
        RemoteConfigService.values["ad_priority"] = "{\"ad_priority\":[\"adx\",\"other\",\"ads\"]}"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertArrayEquals(arrayOf(AdState.ADX, AdState.ADS), AdState.adPriority)

        // Unparseable JSON leaves the previously parsed priority in place rather than resetting
        // it.
        RemoteConfigService.values["ad_priority"] = "not json"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertArrayEquals(arrayOf(AdState.ADX, AdState.ADS), AdState.adPriority)
    }

    @Test
    fun showAdTriesSourcesInPriorityOrder() {
        // Loads an InstlAd into AdxCache.instl, so the second source has an ad ready while
        // preloadAll fills the InterAds slots.
        InstlAd.load(app, AdIds.INSTL, object : InstlAd.InstlAdLoadCallback {
            override fun onAdLoaded(ad: InstlAd) { AdxCache.instl = ad }
            override fun onAdFailedToLoad() {}
        })
        InterAds.preloadAll(app)
        waitFor { AdxCache.instl != null && InterAds.openSlot.interAd != null }
        val activity = Robolectric.buildActivity(ShadowActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        val callback = object : AdDisplayCallback {
            override fun onAdSkipped() { results += "skipped" }
            override fun onAdDismissed() { results += "dismissed" }
            override fun onAdShown() { results += "shown" }
        }
        InterstitialAdManager().showAd(activity, callback)
        // With both sources ready, the first in the priority order wins, and ADS starts
        // AdsInstlActivity.
        assertEquals("AdsInstlActivity", opened(activity))

        // Emptying every InterAds slot leaves the ADS source with nothing to show, so showAd falls
        // through to the next source in the order.
        InterAds.run { listOf(openSlot, nativeSlot, rewardSlot) }.forEach { it.interAd = null }
        InterstitialAdManager().showAd(activity, callback)
        assertEquals("InstlActivity", opened(activity))

        // With both close switches set, nothing is shown: the callback hears only onAdSkipped and
        // no activity starts.
        AdState.adsClose = 1
        AdState.adxClose = 1
        InterstitialAdManager().showAd(activity, callback)
        assertEquals(listOf("skipped"), results)
        assertNull(opened(activity))
    }

    @Test
    fun noInterstitialWithinAdInterInterval() {
        InterAds.preloadAll(app)
        waitFor { listOf(2, 3, 5).any { InterAds.slotFor(it)!!.interAd != null } }
        // A close 10 s ago still falls within the interval, so showInterstitial reports onAdFailed
        // and starts nothing, even though an ad is loaded.
        session.lastCloseTime = System.currentTimeMillis() - 10000
        var failed = false
        val activity = Robolectric.buildActivity(ShadowActivity::class.java).setup().get()
        com.torvalia.wallpaper.MvsApp.showInterstitial(activity, object : admanager.AdCallback {
            override fun onAdClosed() {}
            override fun onAdFailed() { failed = true }
            override fun onAdShown() {}
        })
        assertTrue(failed)
        assertNull(opened(activity))
    }
}
