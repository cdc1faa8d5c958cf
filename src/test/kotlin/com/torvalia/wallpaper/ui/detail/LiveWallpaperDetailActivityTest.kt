/*
 * Exercises the live wallpaper detail screen against the test server: opening it from a list,
 * favouriting, setting through the live wallpaper chooser, sharing, resetting, and the
 * interstitial pacing applied when leaving. Background work is awaited with `waitFor`, and the
 * preferences checked are those in the shared settings store. Each test reads and writes the ad
 * session timestamps, which decide whether back shows an ad first.
 */
package com.torvalia.wallpaper.ui.detail

import ad.preload.InterAds
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.ads.AdSession
import app.ads.InterstitialAdManager
import cn.lhonor.ctslydbz.R
import com.tencent.shadow.wrapper.container.DefaultServiceContainer
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.viewmodel.HomeViewModel
import dblist.WallpaperDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Server
import testsupport.closeAd
import testsupport.idle
import testsupport.openDetail
import testsupport.setThrough
import testsupport.start
import testsupport.waitFor
import wallpaper.video.LiveVideoWallpaper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LiveWallpaperDetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val app get() = RuntimeEnvironment.getApplication() as MvsApp
    private val settings get() = app.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun listClickShowsFavouritesSetsSharesResetsAndGoesBack() {
        // A list view model for page type -1003 with tag 12, loaded from the server.
        val list = HomeViewModel(app).apply { pageType = -1003; pageTag = 12 }
        list.loadData(null)
        waitFor { list.items.isNotEmpty() }
        list.adapter.onItemClick!!(0) // "Aurora", id 1, a video
        // The item click starts the detail screen from the app context, and that intent is handed
        // to `buildActivity`.
        val a = Robolectric.buildActivity(LiveWallpaperDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { a.viewModel.shareLoading.value == false }
        // Once sharing stops loading, the video is on disk under the item's id and holds exactly
        // the served file's 1793 bytes.
        assertEquals(1793L, File(app.filesDir, "Mvs/1/video.mp4").length())
        assertEquals(View.GONE, a.binding.loadingContainer.visibility)
        val root = a.binding.root as ViewGroup
        // The preview image stays at index 0, with the video surface inserted after it.
        assertEquals(a.binding.previewImage, root.getChildAt(0))
        val surface = shadowOf(root.getChildAt(1) as SurfaceView).fakeSurfaceHolder
        // Robolectric does not create surfaces, so firing the callbacks by hand makes the screen
        // start its player, here the video one.
        surface.callbacks.forEach { it.surfaceCreated(surface) }
        assertTrue(a.wallpaperPlayer is LiveVideoWallpaper)

        a.binding.bottomLayout.actionButton.performClick()
        waitFor { a.viewModel.favoriteState.value == true }
        assertTrue(WallpaperDb.get().contains(WallpaperDb.FAVORITES, 1))
        // Favouriting stores the id and bumps the new-favourites count that home B's badge reads.
        assertEquals(1, settings.getInt("has_new_favorites_count", 0))

        a.setThrough(R.id.cost_diamonds)
        val chooser = shadowOf(a).nextStartedActivity
        // Setting opens the system live wallpaper chooser, pointed at the app's service container.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.action)
        assertEquals(ComponentName(app, DefaultServiceContainer::class.java),
            chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"))
        assertEquals(1, settings.getInt("type_for_service_1", 0))
        assertEquals("1", settings.getString("wid_for_wallpaper_type_1", null))
        assertEquals(setOf("1"), settings.getStringSet("set_wallpaper_record", null))
        // Setting also records the id, so the next visit can set it at once, and arms the rating
        // prompt.
        assertTrue(settings.getBoolean("need_show_rating", false))
        // History is written in the background, so it is awaited.
        waitFor { WallpaperDb.get().contains(WallpaperDb.HISTORY, 1) }
        assertTrue(WallpaperDb.get().contains(WallpaperDb.HISTORY, 1))

        a.binding.shareButton.performClick()
        // The share image is prepared in the background before the send intent starts.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The image is shared through the app's file provider from its cache.
        assertEquals(Uri.parse("content://cn.lhonor.ctslydbz.fileProvider/cache/1.png"), share.getParcelableExtra(Intent.EXTRA_STREAM))

        a.binding.bottomLayout.setButton.performLongClick()
        // A long click opens a dialog, and its first content child is the reset option.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        idle(1)
        assertEquals(app.getString(R.string.reset_wallpaper_success), toast())

        // A close just now keeps back from showing an interstitial, so the screen finishes.
        AdSession.getInstance().lastCloseTime = System.currentTimeMillis()
        a.binding.backButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun setButtonTextFollowsTheRecordAndARecordedIdSetsAtOnce() {
        // An id not in `set_wallpaper_record` offers watching an ad; a recorded id shows "set
        // wallpaper", and its click goes straight to the chooser.
        assertEquals(app.getString(R.string.get_it_watch_ad), openDetail(2).get().binding.bottomLayout.setButton.text)
        settings.edit().putStringSet("set_wallpaper_record", setOf("3")).commit()
        val a = openDetail(3).get()
        assertEquals(app.getString(R.string.set_wallpaper), a.binding.bottomLayout.setButton.text)
        a.binding.bottomLayout.setButton.performClick()
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun backShowsAnInterstitialOnlyWhenEveryAdTimeIsOlderThanTheInterval() {
        val a = openDetail(4).get()
        // Shows and clicks are cleared, but a close 30 s ago is too recent, so back finishes with
        // nothing started.
        AdSession.getInstance().apply { lastShowTime = 0; lastClickTime = 0; lastCloseTime = System.currentTimeMillis() - 30_000 }
        a.binding.backButton.performClick()
        assertTrue(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)

        val b = openDetail(4).get()
        AdSession.getInstance().lastCloseTime = System.currentTimeMillis() - 61_000
        InterstitialAdManager.preload(app)
        // Waits until any of slots 2, 3 or 5 holds a loaded interstitial.
        waitFor { listOf(2, 3, 5).any { InterAds.slotFor(it)!!.interAd != null } }
        b.binding.backButton.performClick()
        // A close 61 s ago plus a loaded ad makes back start the ad instead of finishing; closing
        // the ad then finishes the screen.
        assertFalse(b.isFinishing)
        closeAd(start(shadowOf(b).nextStartedActivity))
        assertTrue(b.isFinishing)
    }

    @Test
    fun missingChooserShowsErrorAndMissingDataFinishes() {
        // With activity checks on, starting an intent that no activity handles throws, so the
        // chooser launch fails and the error toast shows.
        shadowOf(app).checkActivities(true)
        val a = openDetail(6).get()
        a.setThrough(R.id.cost_diamonds)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.error_wpsetter)))

        val bare = Robolectric.buildActivity(LiveWallpaperDetailActivity::class.java).setup().get()
        // Without any intent extras, the screen finishes right after setup.
        assertTrue(bare.isFinishing)
    }
}
