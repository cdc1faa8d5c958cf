/*
 * Base activity for wallpaper detail screens that grants diamonds through reward ads and toggles
 * favourites on the view model. showRewardAd walks the ad units in AdOrder.types and shows the
 * first loaded ad with a RewardAdListener, falling back to DefaultAdManager when none is ready.
 * Both reward paths set the two flags on the activity before calling the caller's onRewarded.
 */
package wallpaper.detail.actions

import ad.AdOrder
import ad.RewardAdCallback
import admanager.DefaultAdManager
import admanager.RewardAdManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.listeners.BaseActivity
import app.ratingdialog.AnalyticsTracker
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.torvalia.wallpaper.MvsApp
import kotlinx.coroutines.launch
import logging.AdLogger
import reward.DiamondManager
import noise.NoiseGenerator

/**
 * 壁纸详情页共用操作：收藏/取消收藏、奖励广告
 */
open class WallpaperDetailActions : BaseActivity() {

    /**
     * Set true by both reward paths once a reward is granted; no code here sets it back to false.
     */
    var adRewarded = false
    @JvmField var adCompleted = false
    companion object {
        /** 收藏/取消收藏 */
        @JvmStatic
        fun WallpaperDetailViewModel.onFavoriteClick() {
            AnalyticsTracker.logEvent("play_favorite_click")
            if (MvsApp.AppHolder.getInstance().isPagerB) {
                AnalyticsTracker.logEvent("play_favorite_click_b")
            } else {
                AnalyticsTracker.logEvent("play_favorite_click_a")
            }
            // The == true test sends false and null to the add branch, so only a known favourite
            // is removed.
            if (favoriteState.value == true) {
                // 取消收藏
                if (!saveInProgress) {
                    saveInProgress = true
                    viewModelScope.launch { unfavoriteWallpaper() }
                }
                ToastUtil.show(R.string.remove_favorites)
            } else {
                // 收藏
                if (!saveInProgress) {
                    saveInProgress = true
                    viewModelScope.launch { favoriteWallpaper() }
                }
                ToastUtil.show(R.string.collection_success)

                // The param joins type and id, so wallpaperType 1 with id 42 gives
                // "favorite_1_42", and a null wallpaper gives "favorite_1_null".
                if (AnalyticsTracker.isFirstTime("favorite")) {
                    Firebase.analytics.logEvent("new_favorite") {
                        param("fav_type_", "favorite_${wallpaperType}_${wallpaper?.id}")
                    }
                }
                Firebase.analytics.logEvent("favorite") {
                    param("fav_type_", "favorite_${wallpaperType}_${wallpaper?.id}")
                }
            }
        }
    }

    /**
     * Reward callback handed to the ad unit; rewardType is both the number of diamonds added and
     * the basis for the toast choice.
     */
    class RewardAdListener(
        private val rewardType: Int,
        private val activity: WallpaperDetailActions,
        private val onRewarded: () -> Unit
    ) : RewardAdCallback {
        override fun onReward() {
            AnalyticsTracker.logEvent(
                if (MvsApp.AppHolder.getInstance().isPagerB) "play_set_watch_ad_click_b_show" else "play_set_watch_ad_click_a_show"
            )
            DiamondManager.addDiamonds(rewardType)
            activity.adRewarded = true
            activity.adCompleted = true
            onRewarded()
            if (MvsApp.AppHolder.getInstance().isPagerB) {
                ToastUtil.show(R.string.reward_get)
            } else {
                // Variant A names the count: rewardType 1 picks reward_diamond_1, and any other
                // value picks reward_diamond_2.
                ToastUtil.show(if (rewardType == 1) R.string.reward_diamond_1 else R.string.reward_diamond_2)
            }
        }

        override fun onAdFailed() {}

        override fun onAdDismissed() {}

        override fun showAd() {
            // 没有可展示的奖励广告时，改用默认广告
            if (DefaultAdManager.instance == null) {
                DefaultAdManager.instance = DefaultAdManager()
            }
            DefaultAdManager.instance!!.show(activity, DefaultAdShownHandler(rewardType, activity, onRewarded))
        }

        private class DefaultAdShownHandler(
            private val rewardType: Int,
            private val activity: WallpaperDetailActions,
            private val onRewarded: () -> Unit
        ) : (Boolean) -> Unit {
            fun onDisplay() {
                activity.lifecycleScope.launch {
                    if (MvsApp.AppHolder.getInstance().isPagerB) {
                        AnalyticsTracker.logEvent("play_set_watch_ad_click_b_show")
                    } else {
                        AnalyticsTracker.logEvent("play_set_watch_ad_click_a_show")
                    }
                    DiamondManager.addDiamonds(rewardType)
                    activity.adRewarded = true
                    activity.adCompleted = true
                    activity.lifecycleScope.launch { onRewarded() }
                    if (!MvsApp.AppHolder.getInstance().isPagerB) {
                        ToastUtil.show(if (rewardType == 1) R.string.reward_diamond_1 else R.string.reward_diamond_2)
                    } else {
                        ToastUtil.show(R.string.reward_get)
                    }
                }
            }

            /**
             * Runs whatever success says: it sets both flags, calls onRewarded and shows the
             * generic toast, but adds no diamonds.
             */
            override fun invoke(success: Boolean) {
                AnalyticsTracker.logEvent("play_set_watch_ad_default_ad_show")
                activity.adRewarded = true
                activity.adCompleted = true
                onRewarded()
                ToastUtil.show(R.string.reward_get)
            }
        }
    }

    /**
     * 展示奖励广告：按顺序查找已加载的广告，都没有时改用默认广告
     * @param rewardType 奖励钻石数（1 或 2）
     * @param onRewarded 奖励发放后的回调
     */
    fun showRewardAd(rewardType: Int, onRewarded: () -> Unit) {
        if (MvsApp.AppHolder.getInstance().isPagerB) {
            AnalyticsTracker.logEvent("play_set_watch_ad_click_b")
        } else {
            AnalyticsTracker.logEvent("play_set_watch_ad_click_a")
        }

        // RewardAdManager.instance is created lazily, so the first call builds the manager and
        // later calls reuse it.
        if (RewardAdManager.instance == null) {
            RewardAdManager.instance = RewardAdManager()
        }
        val manager = RewardAdManager.instance!!

        val rewardListener = RewardAdListener(rewardType, this, onRewarded)

        var isShowing = false
        // Units are tried in AdOrder.types order and the first with a loaded ad wins; units
        // without one are skipped.
        for (type in AdOrder.types) {
            val adUnit = manager.getAdUnit(type)
            if (adUnit != null && adUnit.loadedAd != null) {
                adUnit.loadedAd?.let { ad ->
                    val shown = adUnit.show(this, ad, rewardListener)

                    // The ad is cleared right after show so it is never shown twice, even when
                    // show returned false.
                    adUnit.loadedAd = null
                    if (shown) {
                        AdLogger.log("--- reward ${adUnit.adName} show succ")
                    } else {
                        AdLogger.log("--- reward ${adUnit.adName} show fail")
                    }
                    // isShowing is set whatever show returned, so a failed show still ends the
                    // loop and skips the default-ad fallback below.
                    isShowing = true
                }
                if (isShowing) {
                    manager.markShown(NoiseGenerator.keyFor(type))
                    break
                }
            }
        }
        // prepare runs on every call, after the search, whether or not an ad was shown.
        manager.prepare(this)

        // With no unit holding a loaded ad, the same listener shows the default ad instead.
        if (!isShowing) {
            rewardListener.showAd()
        }
    }
}
