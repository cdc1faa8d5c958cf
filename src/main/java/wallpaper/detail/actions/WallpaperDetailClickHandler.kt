/*
 * Maps the reward dialog's choice for a static wallpaper to watching a reward ad, sharing the
 * thumbnail, or paying diamonds to apply the wallpaper; unlike the live handler, wallpaperId comes
 * from the constructor.
 */
package wallpaper.detail.actions

import app.ratingdialog.WallpaperUsage
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.ui.detail.WallpaperDetailActivity
import reward.DiamondManager
import reward.RewardDialog

/** 静态壁纸详情页奖励对话框选项处理 */
class WallpaperDetailClickHandler(
    private val dialog: RewardDialog,
    private val activity: WallpaperDetailActivity,
    private val wallpaperId: String?
) : (Int) -> Unit {
    /**
     * Static wallpapers use 1 diamond: the ad reward adds 1, and applying spends 1. On the
     * shareType choice, wallpaperId is recorded by WallpaperUsage only when it is non-null.
     */
    override fun invoke(type: Int) {
        when (type) {
            dialog.watchAdType -> {
                with(activity) {
                    showRewardAd(1, WallpaperRewardCallback(this))
                }
            }
            dialog.shareType -> {
                with(activity) {
                    viewModel.shareThumbnail()
                    wallpaperId?.let { WallpaperUsage.recordShare(it) }
                }
            }
            dialog.diamondsType -> {
                // The balance is checked first, so 0 diamonds only shows the toast, and 4 diamonds
                // drop to 3 before the wallpaper is applied.
                if (DiamondManager.getDiamonds() < 1) {
                    ToastUtil.show(R.string.no_enough_diamond)
                } else {
                    DiamondManager.spendDiamonds(1)
                    // Diamonds are spent before applyWallpaper is called.
                    with(activity) { applyWallpaper() }
                    ToastUtil.show(R.string.comsume_diamond_1)
                }
            }
        }
    }
}
