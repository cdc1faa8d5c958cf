/*
 * Wires parts of the live wallpaper detail screen. A colors listener closes the screen once the
 * system wallpaper changes. An observer shows the loading overlay. A suspend loader sets the
 * favorite flag from the database.
 */
package wallpaperdetail

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import dblist.WallpaperDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.detail.actions.WallpaperDetailViewModel

/** Once the system wallpaper changes after applying, the detail screen is done. */
@RequiresApi(Build.VERSION_CODES.O_MR1)
class ColorsChangedListener(private val activity: LiveWallpaperDetailActivity) : WallpaperManager.OnColorsChangedListener {
    override fun onColorsChanged(colors: WallpaperColors?, which: Int) {
        // Only changes that carry the system flag count, so a change to the lock screen alone
        // leaves the screen open; the isFinishing check stops a second finish().
        if (which and WallpaperManager.FLAG_SYSTEM != 0 && !activity.isFinishing) activity.finish()
    }
}

/** (handler, type) dispatcher; type 0 forwards to the share-loading handler. */
class ObserverAdapter(private val handler: Any, private val type: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Any other type does nothing; with type 0 the handler must be a ShareLoadingHandler or
        // the cast throws.
        if (type == 0) (handler as ShareLoadingHandler).onLoading(value)
    }
}

/** Shows the loading overlay while shareLoading is true. */
class ShareLoadingHandler(private val activity: LiveWallpaperDetailActivity) {
    fun onLoading(loading: Boolean) {
        activity.binding.loadingContainer.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

/** Loads the per-wallpaper state: the favorite flag from the local database. */
suspend fun loadWallpaperDetails(viewModel: WallpaperDetailViewModel) {
    // With no wallpaper there is no lookup, and favoriteState keeps its current value.
    val id = viewModel.wallpaper?.id ?: return
    viewModel.favoriteState.value = withContext(Dispatchers.IO) { WallpaperDb.get().contains(WallpaperDb.FAVORITES, id) }
}
