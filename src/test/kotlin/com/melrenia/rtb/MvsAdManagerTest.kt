/*
 * Drives the full-screen ad flow end to end against the shared test server: a unit is loaded,
 * shown from a host activity, the started ad screen is exercised according to its `rtb_ad_type`
 * extra, and then closed. Tracker requests are checked by reading the server's request log from a
 * moving `mark`, so each check sees only requests made since the previous one. The loop resets
 * `mark` before each load, and `tracked` moves it after every check. Type 1 screens are web pages,
 * type 2 a native layout with a click area, and type 3 a video player that `play` drives through
 * its quartiles.
 */
package com.melrenia.rtb

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.VideoView
import cn.lhonor.ctslydbz.R
import com.melrenia.rtb.ad.BaseFullScreenAd
import com.melrenia.rtb.ad.instl.InstlAd
import com.melrenia.rtb.ad.reward.RewardAd
import com.melrenia.rtb.ad.view.base.BaseVideoView
import com.melrenia.rtb.vast3.VASTPlayer
import com.tencent.shadow.core.runtime.ShadowActivity
import org.junit.Assert.assertEquals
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

/**
 * Searches depth-first from the window's decor view and returns the first view in pre-order that
 * is an instance of `type`. The `!!` makes a missing view fail the test at the lookup itself, not
 * later.
 */
fun <T : View> find(screen: Activity, type: Class<T>): T {
    fun walk(v: View): T? = if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) }
    }
    return walk(screen.window.decorView)!!
}

@RunWith(RobolectricTestRunner::class)
class MvsAdManagerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    /**
     * Built lazily on first use, so the activity is created inside the running test's Robolectric
     * environment. `setup()` takes it through create, start and resume.
     */
    private val host by lazy { Robolectric.buildActivity(ShadowActivity::class.java).setup().get() }
    /**
     * Index into the server's request list; every request below it has already been checked.
     */
    private var mark = 0

    /** The trackers the server received since the last call, once there are [names]. */
    private fun tracked(vararg names: String) {
        val r = Server.instance.requests
        // Reads under a lock on the shared list because the server appends to it while the test
        // reads. Only paths starting with `rtb/t/` count, and the prefix is stripped.
        fun news() = synchronized(r) { r.drop(mark).filter { it.startsWith("rtb/t/") }.map { it.removePrefix("rtb/t/") } }
        // Polls at most 30 times, 100 ms apart, idling the main looper so posted work runs. The
        // check compares sets, so order and duplicates don't matter, but any extra or missing
        // tracker fails.
        repeat(30) { if (news().size < names.size) { Thread.sleep(100); idle(0) } }
        assertEquals(names.toSet(), news().toSet())
        // Moves past every request seen so far, non-tracker ones included, so the next check
        // starts clean.
        mark = r.size
    }

    /**
     * Consumes the next started activity, so each click check must be followed by exactly one
     * landing check.
     */
    private fun landing(screen: Activity) = assertEquals(Server.instance.base + "landing", shadowOf(screen).nextStartedActivity.dataString)

    /** Plays the video: prepared, quartiles (click at the midpoint, mute at the third), complete. */
    private fun play(screen: Activity) {
        val view = find(screen, VideoView::class.java)
        // With 15 000 ms the quartiles fall at 3 750, 7 500 and 11 250 ms, so the seeks to 4, 8
        // and 12 s each land just past one boundary.
        shadowOf(view).setDuration(15_000)
        // The prepared callback is fired by hand, and it must yield the impression, creativeView
        // and start trackers together.
        shadowOf(view).onPreparedListener.onPrepared(MediaPlayer())
        tracked("impression", "creativeView", "start")
        // Idling the looper after each seek lets the player's progress check see the new position
        // before the tracker is awaited.
        view.seekTo(4_000); idle(1); tracked("firstQuartile")
        view.seekTo(8_000); idle(1); tracked("midpoint")
        find(screen, VASTPlayer::class.java).performClick(); tracked("click"); landing(screen)
        view.seekTo(12_000); idle(1); tracked("thirdQuartile")
        // The mute control is found by its position as child 2 of the player container.
        find(screen, BaseVideoView::class.java).getChildAt(2).performClick(); tracked("mute")
        shadowOf(view).onCompletionListener.onCompletion(null); tracked("complete")
    }

    @Test
    fun interstitialsOfEachTypeAndARewardedVideoShowClickCloseAndFireTheirTrackers() {
        MvsAdManager.getInstance().init(host, null)
        val types = ArrayList<Int>()
        // Three interstitial loads, because the types the server serves can differ between them;
        // the final assertion expects one each of types 1 and 2 and a 3.
        for (unit in listOf("adx_instl", "adx_instl", "adx_instl", "adx_reward")) {
            // One object implements both callback interfaces, so the same wait loop serves
            // interstitial and rewarded loads; whichever `onAdLoaded` fires sets `ad`.
            val cb = object : InstlAd.InstlAdLoadCallback, RewardAd.RewardAdLoadCallback {
                var ad: BaseFullScreenAd? = null
                override fun onAdLoaded(ad: InstlAd) { this.ad = ad }
                override fun onAdLoaded(ad: RewardAd) { this.ad = ad }
                override fun onAdFailedToLoad() {}
            }
            // Set before loading, so requests made during the load count toward the first tracker
            // check.
            mark = Server.instance.requests.size
            if (unit == "adx_instl") InstlAd.load(host, unit, cb) else RewardAd.load(host, unit, cb)
            // Waits up to about 5 s; if nothing loads, the `!!` on the next lines fails the test.
            repeat(50) { if (cb.ad == null) { Thread.sleep(100); idle(0) } }
            val codes = ArrayList<Int>()
            cb.ad!!.show(host) { codes += it }
            val intent = shadowOf(host).nextStartedActivity
            // A missing extra reads as 0, which matches no branch below and fails the final
            // assertion.
            types += intent.getIntExtra("rtb_ad_type", 0)
            val screen = start(intent)
            when (types.last()) {
                1 -> {
                    val web = find(screen, WebView::class.java)
                    // Calling the web client's URL hook with the landing address stands in for a
                    // tap inside the page.
                    shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, Server.instance.base + "landing")
                    landing(screen)
                }
                2 -> {
                    tracked("native_impression", "native_event")
                    screen.findViewById<View>(R.id.click_area).performClick()
                    tracked("native_click")
                    landing(screen)
                }
                3 -> play(screen)
            }
            closeAd(screen)
            // Interstitials must report codes 1 then 3, and the rewarded ad 1, 4, 3, all collected
            // through the callback passed to `show`.
            assertEquals(if (unit == "adx_reward") listOf(1, 4, 3) else listOf(1, 3), codes)
        }
        // Only the first three are sorted, because which type each interstitial load receives is
        // not fixed. The rewarded ad must be type 3, for example `[1, 2, 3] + 3`.
        assertEquals(listOf(1, 2, 3, 3), types.take(3).sorted() + types[3])
    }
}
