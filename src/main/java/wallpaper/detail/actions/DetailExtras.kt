/*
 * Holds reward callbacks for the two detail screens and view-model extensions that write favorites
 * and history to WallpaperDb. The favorite calls do the database work on the IO dispatcher. They
 * then update favoriteState and clear saveInProgress back on the caller's context.
 */
package wallpaper.detail.actions

import android.content.Context
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import com.torvalia.wallpaper.ui.detail.WallpaperDetailActivity
import dblist.WallpaperDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

typealias RewardAdListener = WallpaperDetailActions.RewardAdListener

/** After the reward on the live detail: the set button now reads "set wallpaper" (onResume applies it). */
class RewardCompleteCallback(private val activity: LiveWallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshSetButton()
    }
}

/** After the reward on the static detail: apply the image. */
class WallpaperRewardCallback(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.applyWallpaper()
    }
}

suspend fun WallpaperDetailViewModel.favoriteWallpaper() {
    wallpaper?.let { wp -> withContext(Dispatchers.IO) { WallpaperDb.get().save(WallpaperDb.FAVORITES, wp) } }
    // Runs even when wallpaper is null; nothing was saved then, but the flag still reads true.
    favoriteState.value = true
    saveInProgress = false
    val sp = MvsApp.mInstance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
    // The counter is read and then written back, so 0 becomes 1 on the first favorite; apply()
    // writes it in the background.
    sp.edit().putInt("has_new_favorites_count", sp.getInt("has_new_favorites_count", 0) + 1).apply()
}

suspend fun WallpaperDetailViewModel.unfavoriteWallpaper() {
    wallpaper?.let { wp -> withContext(Dispatchers.IO) { WallpaperDb.get().delete(WallpaperDb.FAVORITES, wp.id) } }
    favoriteState.value = false
    // Runs even when wallpaper is null, so the flag reads false with no delete made.
    saveInProgress = false
}

/** Stores the wallpaper in local list `list` (1 = history). */
fun WallpaperDetailViewModel.saveWallpaperToDb(wp: WallpaperItemData, list: Int) {
    // Runs on the calling thread, unlike the favorite calls; a repeat save replaces the row and
    // refreshes its time.
    WallpaperDb.get().save(list, wp)
}
