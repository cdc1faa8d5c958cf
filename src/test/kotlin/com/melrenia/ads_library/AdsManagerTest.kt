/*
 * Takes each ad kind through load, show, click and close against the local Server, and checks the
 * callbacks heard. It uses two helpers that other classes here import: recorder, a dynamic proxy
 * that appends the name of each method called, and until, a bounded poll. loadShowClick sets the
 * unit id, launches load in the controller's scope and waits for the first listener call. It then
 * starts the screen named by the show intent, clicks the click area, and checks that the tracking
 * link carries the unit and the place. Banner and native views are clicked through their
 * ads_creative tag.
 */
package com.melrenia.ads_library

import ads.InstlCallback
import ads.OpenCallback
import ads.RewardCallback
import ads.activity.YouTubeAdActivity
import android.view.View
import app.ads.interstitial.InterstitialAd
import app.ads.open.OpenAd
import app.ads.reward.RewardAd
import app.ads.view.BannerAdView
import app.ads.view.SmallPartScreenAdView
import base.AdsBaseController
import cn.lhonor.ctslydbz.R
import com.tencent.shadow.core.runtime.ShadowActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Server
import testsupport.closeAd
import testsupport.idle
import testsupport.start
import java.lang.reflect.Proxy

/** An implementation of [type] that records each call by method name. */
fun <T> recorder(type: Class<T>, seen: MutableList<String>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> seen += m.name; null })

/** Runs the main looper until [done] holds (bounded, background work runs meanwhile). */
fun until(seconds: Int = 5, done: () -> Boolean) = repeat(seconds * 10) { if (!done()) { Thread.sleep(100); idle(0) } }

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val host by lazy { Robolectric.buildActivity(ShadowActivity::class.java).setup().get() }
    private val seen = ArrayList<String>()

    /** Loads [ad] as AdAdapter does, shows it, clicks it: the filled tracking link opens. */
    private fun loadShowClick(ad: AdsBaseController, unit: String, show: () -> Unit): ShadowActivity {
        ad.adUnitId = unit
        (ad.javaClass.getMethod("getScope").invoke(ad) as CoroutineScope).launch { ad.load() }
        // Only the first listener callback is awaited, so seen holds just onAdLoaded before show
        // adds more.
        until { seen.isNotEmpty() }
        show()
        // Builds the ad screen from the intent that show put on the host.
        val screen = start(shadowOf(host).nextStartedActivity) as ShadowActivity
        screen.findViewById<View>(R.id.click_area).performClick()
        val link = shadowOf(screen).nextStartedActivity.dataString!!
        // The filled link must point at the server's track path for this unit and name the place
        // as place_ followed by the unit.
        assertTrue(link, link.startsWith(Server.instance.base + "track/$unit?sub=") && "src=place_$unit&app=" in link)
        return screen
    }

    @Test
    fun eachAdKindLoadsShowsClicksClosesAndRewards() {
        // Initialises the manager once, with the host, before any controller loads.
        AdsManager.getInstance().init(host, null)
        val inter = InterstitialAd(host).apply { listener = recorder(InterstitialAd.InterstitialListener::class.java, seen) }
        closeAd(loadShowClick(inter, "inter") { inter.show(host, recorder(InstlCallback::class.java, seen)) })
        assertEquals(listOf("onAdLoaded", "onAdDisplay", "onClick", "onAdHidden"), seen)

        seen.clear()
        val open = OpenAd(host).apply { listener = recorder(OpenAd.OpenAdListener::class.java, seen) }
        closeAd(loadShowClick(open, "open") { open.show(host, recorder(OpenCallback::class.java, seen)) })
        assertEquals(listOf("onAdLoaded", "onAdDisplay", "onClick", "onAdHidden"), seen)

        seen.clear()
        val reward = RewardAd(host).apply { listener = recorder(RewardAd.RewardListener::class.java, seen) }
        val screen = loadShowClick(reward, "reward") { reward.show(host, recorder(RewardCallback::class.java, seen)) }
        screen.findViewById<View>(R.id.mute).performClick()
        // After one click on the mute control, the screen reports muted as false.
        assertEquals(false, (screen as YouTubeAdActivity).muted)
        until(20) { "onReward" in seen } // the 15 s countdown runs while the video plays
        closeAd(screen)
        // The reward screen posts its click under the place id, not the reward id: no onClick.
        assertEquals(listOf("onAdLoaded", "onAdDisplay", "onReward", "onAdClosed"), seen)

        seen.clear()
        val banner = BannerAdView(host)
        // The banner's load takes the listener and the unit directly and is launched in the view's
        // own scope.
        banner.scope.launch { banner.load(recorder(BannerAdView.BannerAdListener::class.java, seen), "banner") }
        until { seen.isNotEmpty() }
        assertEquals(listOf("onAdLoadSuccess"), seen)
        banner.findViewWithTag<View>("ads_creative").performClick()
        assertTrue(shadowOf(host).nextStartedActivity.dataString!!.contains("track/banner?"))

        val part = SmallPartScreenAdView(host)
        // requestAd is awaited with runBlocking and returns a pair; bindData takes the pair's two
        // parts in reverse order.
        val native = runBlocking { AdsManager.getInstance().requestAd("native") }!!
        part.bindData(native.second, native.first!!)
        part.findViewWithTag<View>("ads_creative").performClick()
        assertTrue(shadowOf(host).nextStartedActivity.dataString!!.contains("track/native?"))
    }
}
