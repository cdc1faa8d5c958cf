/*
 * Maps the reward dialog's choice for a live wallpaper to an action: watching a reward ad through
 * the activity, sharing the thumbnail through its view model, or paying diamonds from
 * DiamondManager to apply the wallpaper.
 */
package wallpaper.detail.actions

import app.ratingdialog.WallpaperUsage
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import reward.DiamondManager
import reward.RewardDialog

/** 动态壁纸详情页奖励对话框选项处理 */
class LiveDetailClickHandler(
    private val dialog: RewardDialog,
    private val activity: LiveWallpaperDetailActivity
) : (Int) -> Unit {
    /**
     * Live wallpapers use 2 diamonds: the ad reward adds 2, and applying spends 2. The
     * shareType choice shares the thumbnail and records wallpaperId; the diamondsType choice
     * applies the wallpaper.
     */
    override fun invoke(type: Int) {
        when (type) {
            dialog.watchAdType -> {
                with(activity) {
                    showRewardAd(2, RewardCompleteCallback(this))
                }
            }
            dialog.shareType -> {
                with(activity) {
                    viewModel.shareThumbnail()
                    // A null wallpaperId still shares the thumbnail but records nothing.
                    activity.wallpaperId?.let { WallpaperUsage.recordShare(it) }
                }
            }
            dialog.diamondsType -> {
                // The balance is checked before spending, so a balance of 1 only shows the toast,
                // while a balance of 3 drops to 1 and the wallpaper is applied.
                if (DiamondManager.getDiamonds() < 2) {
                    ToastUtil.show(R.string.no_enough_diamond)
                } else {
                    DiamondManager.spendDiamonds(2)
                    with(activity) { applyWallpaper() }
                    ToastUtil.show(R.string.comsume_diamond_2)
                }
            }
        }
    }
}
