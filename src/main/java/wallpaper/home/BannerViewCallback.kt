/*
 * Moves a banner view into the home header's banner container, detaching it from any previous
 * parent, and reveals the ad tip.
 */
package wallpaper.home

import android.view.View
import android.view.ViewGroup
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.ui.home.HomeHeaderView

/** banner 回调：把 bannerView 塞进首页 header 的广告容器 */
class BannerViewCallback(private val headerView: HomeHeaderView) : (View?) -> Unit {
    override fun invoke(bannerView: View?) {
        headerView.bannerLayout.removeAllViews()
        // A view that still has a parent cannot be added again. Clearing the old parent detaches
        // it, along with any siblings.
        if (bannerView?.parent != null) {
            (bannerView.parent as ViewGroup).removeAllViews()
        }
        // The height is 338 dp in pixels, rounded. For example, at density 2.0: 338*2+0.5 = 676.5,
        // which becomes 676.
        headerView.bannerLayout.addView(
            bannerView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (338 * MvsApp.mInstance.resources.displayMetrics.density + 0.5f).toInt()
        )
        headerView.adTip.visibility = View.VISIBLE
    }
}
