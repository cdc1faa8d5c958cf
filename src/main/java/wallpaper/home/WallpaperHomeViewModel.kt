/*
 * Sets up the shared HomeViewModel for the home page with homeMode on and pageType 9, then starts
 * the first load as soon as it is created.
 */
package wallpaper.home

import com.torvalia.wallpaper.viewmodel.HomeViewModel
import com.tencent.shadow.core.runtime.ShadowApplication

class WallpaperHomeViewModel(application: android.app.Application) : HomeViewModel(application) {
    init {
        homeMode = true
        pageType = 9
        loadData(null)
    }
}
