/*
 * Opens a wallpaper's detail screen the way a list click does and taps through its reward dialog,
 * waiting a bounded time for background work.
 */
package testsupport

import android.view.View
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import com.torvalia.wallpaper.viewmodel.HomeViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Waits (bounded) for background work until [done] holds. */
fun waitFor(done: () -> Boolean) {
    // Unlike loadedWhen, it reports nothing: after 60 rounds it simply returns, so callers assert
    // afterwards.
    repeat(60) { if (done()) return; Thread.sleep(100); idle(1) }
}

/** Opens wallpaper [id]'s detail screen as a list click does and waits until its files are in. */
fun openDetail(id: Int, type: Int = 1): ActivityController<LiveWallpaperDetailActivity> {
    HomeViewModel.openDetail(WallpaperItemData(id = id, name = "w$id", type = type, thumbnail = "${Server.instance.base}files/thumb/$id.png"))
    // The start is recorded on the application, so the activity is built from the intent read back
    // from there.
    val ctl = Robolectric.buildActivity(LiveWallpaperDetailActivity::class.java, shadowOf(MvsApp.mInstance).nextStartedActivity).setup()
    // The screen counts as ready once shareLoading turns false.
    waitFor { ctl.get().viewModel.shareLoading.value == false }
    return ctl
}

/** Taps the set button, then the reward dialog's row [row]. */
fun LiveWallpaperDetailActivity.setThrough(row: Int) {
    binding.bottomLayout.setButton.performClick()
    ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
    idle(1)
}
