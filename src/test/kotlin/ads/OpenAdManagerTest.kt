/*
 * Checks the gates in MvsApp.showOpenAd: a recent banner, then the vip_weekly preference, each
 * make it report onFailed, and once both are clear it starts the open-ad screen. The case preloads
 * open ads through OpenAds and polls until openSlot has one. It then calls showOpenAd on a bare
 * activity and reads the callback list and the activity's next started intent. Slot loading flags,
 * the adsClose switch, the vip_weekly preference and the remote ad_open_interval live in shared
 * singletons or preferences, so reset restores them before each case.
 */
package ads

import ad.preload.OpenAds
import adkit.AdCallback
import admanager.AdState
import android.content.Context
import app.ads.AdSession
import com.tencent.shadow.core.runtime.ShadowActivity
import com.torvalia.wallpaper.MvsApp
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfigService
import testsupport.Server
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class OpenAdManagerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = app.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)

    private fun waitFor(cond: () -> Boolean) {
        // Polls up to 90 times with a 100 ms sleep and idle(0) between checks, about 9 s in all;
        // it returns silently on timeout, so a later assertion is what reports a failure.
        repeat(90) { if (cond()) return; Thread.sleep(100); idle(0) }
    }

    /**
     * Zeroes the session's last show, banner and native times and returns the session, so a caller
     * can set one of them again, as the case does with lastBanner.
     */
    private fun quiet() = AdSession.getInstance().apply { lastShowTime = 0; lastBanner = 0; lastNative = 0 }

    @Before
    fun reset() {
        OpenAds.run { listOf(openSlot, nativeSlot, rewardSlot) }.forEach { it.loading = false }
        AdState.adsClose = 0
        settings.edit().putBoolean("vip_weekly", false).commit()
        RemoteConfigService.values.remove("ad_open_interval")
    }

    @Test
    fun openAdIntervalAndVipGates() {
        OpenAds.preloadAll(app)
        waitFor { OpenAds.openSlot.openAd != null }
        val activity = Robolectric.buildActivity(ShadowActivity::class.java).setup().get()
        val seen = mutableListOf<String>()
        val callback = object : AdCallback() {
            override fun onFailed() { seen += "failed" }
        }
        // With ad_open_interval removed, a banner shown 10 s ago is enough for showOpenAd to
        // report onFailed.
        quiet().lastBanner = System.currentTimeMillis() - 10000
        MvsApp.showOpenAd(activity, callback)
        assertEquals(listOf("failed"), seen)

        settings.edit().putBoolean("vip_weekly", true).commit()
        // 5000 ms have already passed since that banner, so this second failure comes from the
        // vip_weekly flag alone.
        RemoteConfigService.values["ad_open_interval"] = 5000
        MvsApp.showOpenAd(activity, callback)
        assertEquals(listOf("failed", "failed"), seen)

        settings.edit().putBoolean("vip_weekly", false).commit()
        // Not VIP and the 5 s interval has passed: onFailed is not called again, and the open-ad
        // screen is started instead.
        MvsApp.showOpenAd(activity, callback)
        assertEquals(2, seen.size)
        assertEquals("com.melrenia.ads_library.ad.open.AdsOpenActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
