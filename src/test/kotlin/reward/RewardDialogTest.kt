/*
 * Tests the reward dialog that the detail screens' set button opens: paying with diamonds,
 * watching a loaded rewarded ad or the default ad when none is loaded, the share row and the
 * reward toasts. DiamondManager reads and spends the balance kept in the diamond_num_setting
 * preferences. The first test chains several detail screens, each starting from the balance the
 * one before left. After an ad closes, the detail screen is paused and resumed before the chooser
 * intent is checked.
 */
package reward

import admanager.AdState
import admanager.AdxCache
import admanager.RewardAdManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import app.ratingdialog.WallpaperUsage
import cn.lhonor.ctslydbz.R
import com.melrenia.ads_library.ad.reward.AdsRewardActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.default_ad.reward.DefaultRewardActivity
import com.torvalia.wallpaper.model.DefaultAdBean
import com.torvalia.wallpaper.model.DefaultAdItem
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.detail.WallpaperDetailActivity
import com.torvalia.wallpaper.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Server
import testsupport.idle
import testsupport.openDetail
import testsupport.setThrough
import testsupport.start
import testsupport.waitFor
import wallpaper.detail.actions.RewardAdListener

@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val app get() = RuntimeEnvironment.getApplication() as MvsApp
    /**
     * commit writes synchronously, so the next read sees the new balance.
     */
    private fun diamonds(n: Int) = app.getSharedPreferences("diamond_num_setting", Context.MODE_PRIVATE).edit().putInt("diamond_num", n).commit()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private val chooser = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER"

    @Test
    fun spendWatchALoadedAdOrTheDefaultAdThenApply() {
        val live = openDetail(2)
        live.get().setThrough(R.id.cost_diamonds)
        // The starting balance is 20 and a live wallpaper costs 2, leaving 18.
        assertEquals(18, DiamondManager.getDiamonds())
        assertEquals(chooser, shadowOf(live.get()).nextStartedActivity.action)

        // One diamond is too few, so no chooser starts and a toast says why.
        diamonds(1)
        val short = openDetail(3).get()
        short.setThrough(R.id.cost_diamonds)
        assertEquals(app.getString(R.string.no_enough_diamond), toast())
        assertNull(shadowOf(short).nextStartedActivity)

        // Clears the cached reward and installs a fresh manager that prepares from this activity,
        // so an ad is really loaded, which the next line waits for.
        AdxCache.reward = null
        val manager = RewardAdManager().also { RewardAdManager.instance = it; it.prepare(short) }
        waitFor { manager.getAdUnit(AdState.ADS)!!.loadedAd != null }
        val watch = openDetail(4)
        watch.get().setThrough(R.id.watch_ad)
        val ad = start(shadowOf(watch.get()).nextStartedActivity) as AdsRewardActivity
        ad.countdownSeconds = 1 // the ad's own countdown, shortened
        ad.startCountdown()
        waitFor { watch.get().adRewarded }
        // The reward adds 2 to the 1 left above, giving 3.
        assertEquals(3, DiamondManager.getDiamonds())
        ad.findViewById<View>(R.id.close_button).performClick()
        watch.pause().resume()
        assertEquals(chooser, shadowOf(watch.get()).nextStartedActivity.action)

        RewardAdManager.instance = RewardAdManager()
        AdxCache.reward = null
        val video = "${Server.instance.base}files/video/1.mp4"
        app.defaultAd = DefaultAdBean(listOf(DefaultAdItem(title = "House ad", video = video)))
        val fallback = openDetail(5, 2)
        fallback.get().setThrough(R.id.watch_ad)
        val default = start(shadowOf(fallback.get()).nextStartedActivity) as DefaultRewardActivity
        // The player view's first child is a VideoView, whose URI must be the default ad's video.
        val player = default.findViewById<YouTubePlayerView>(R.id.default_ad_video).legacyTubePlayerView.getChildAt(0) as VideoView
        assertEquals(video, shadowOf(player).videoURIString)
        default.findViewById<View>(R.id.default_ad_close).performClick()
        idle(1)
        fallback.pause().resume()
        assertEquals(chooser, shadowOf(fallback.get()).nextStartedActivity.action)
        // Holds the ids of the wallpapers the chooser was started for; 3 is absent because it was
        // never applied.
        assertEquals(setOf("2", "4", "5"), WallpaperUsage.getPrefs(app).getStringSet("set_wallpaper_record", null))
    }

    @Test
    fun balanceNeverGoesBelowZero() {
        // A fresh install starts with 20 diamonds.
        assertEquals(20, DiamondManager.getDiamonds())
        diamonds(3)
        // Spending 5 from a balance of 3 stops at 0.
        DiamondManager.spendDiamonds(5)
        assertEquals(0, DiamondManager.getDiamonds())
    }

    @Test
    fun aStaticWallpaperCostsOneDiamond() {
        // Type 3 opens WallpaperDetailActivity, whose dialog prices it at one diamond: 20 becomes
        // 19.
        HomeViewModel.openDetail(WallpaperItemData(id = 7, name = "Fire Dragon", type = 3, thumbnail = "${Server.instance.base}files/thumb/7.png"))
        val a = start(shadowOf(app).nextStartedActivity) as WallpaperDetailActivity
        a.findViewById<View>(R.id.detail_set).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(" x1", dialog.findViewById<TextView>(R.id.cost3).text.toString())
        dialog.findViewById<View>(R.id.cost_diamonds).performClick()
        idle(1)
        assertEquals(19, DiamondManager.getDiamonds())
        assertTrue(ShadowToast.showedToast(app.getString(R.string.comsume_diamond_1)))
    }

    @Test
    fun theShareRowHidesAfterThreeShares() {
        // Two shares are recorded; one more makes three, and the dialog then hides its share row.
        WallpaperUsage.getPrefs(app).edit().putInt("share_times", 2).commit()
        val a = openDetail(8).get()
        a.setThrough(R.id.share)
        assertEquals(3, WallpaperUsage.getShareTimes())
        a.binding.bottomLayout.setButton.performClick()
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.share).visibility)
    }

    @Test
    fun theRewardToastNamesTheAmountOnPagerAOnly() {
        val a = openDetail(9).get()
        app.isPagerB = false
        // On pager A the toast names the amount for both 1 and 2; on pager B it is the generic
        // text.
        RewardAdListener(1, a) {}.onReward()
        idle(1)
        assertEquals(app.getString(R.string.reward_diamond_1), toast())
        RewardAdListener(2, a) {}.onReward()
        idle(1)
        assertEquals(app.getString(R.string.reward_diamond_2), toast())
        app.isPagerB = true
        RewardAdListener(2, a) {}.onReward()
        idle(1)
        assertEquals(app.getString(R.string.reward_get), toast())
        // 20 plus 1, 2 and 2 gives 25.
        assertEquals(25, DiamondManager.getDiamonds())
    }
}
