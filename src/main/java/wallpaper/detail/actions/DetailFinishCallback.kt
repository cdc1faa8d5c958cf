/*
 * Ad callback that finishes the detail activity when the ad is skipped or dismissed; showing it
 * does nothing.
 */
package wallpaper.detail.actions

import ad.AdDisplayCallback
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity

/** 广告跳过或关闭时结束页面 */
class DetailFinishCallback(private val activity: LiveWallpaperDetailActivity) : AdDisplayCallback {
    override fun onAdSkipped() {
        activity.finish()
    }

    override fun onAdDismissed() {
        activity.finish()
    }
    override fun onAdShown() {}
}
