/*
 * Holds one cached ad per kind for a single ad id, plus one loading flag, and leaves the actual
 * loading and showing to subclasses. cacheReward repeats the guard-then-timeout sequence of
 * AdGroup.preloadAll for reward ads. The take and show methods hand out a cached ad and clear its
 * field, so each cached ad is used at most once.
 */
package ad.preload

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import wallpaper.detail.actions.RewardAdListener
import com.torvalia.wallpaper.util.logE
import com.tencent.shadow.core.runtime.ShadowActivity

/** 每种广告位的预加载策略抽象 */
abstract class AdSlot(var adId: String) {
    /**
     * Bound to the main looper, so the timeout blocks posted here and by AdGroup run on the main
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    abstract fun isDisabled(): Boolean
    abstract fun loadNative(context: Context, callback: (Boolean) -> Unit)
    abstract fun loadInter(context: Context, callback: (Boolean) -> Unit)
    abstract fun loadOpen(context: Context, callback: (Boolean) -> Unit)
    abstract fun loadReward(activity: ShadowActivity, callback: AdCacheCallback)
    abstract fun showRewardAd(activity: ShadowActivity, ad: Any, listener: RewardAdListener): Boolean
    abstract fun showInterAd(activity: ShadowActivity, ad: Any, callback: AdShowListener): Boolean
    abstract fun showOpenAd(activity: ShadowActivity, ad: Any, callback: AdShowListener): Boolean

    var nativeAd: Any? = null
    var interAd: Any? = null
    var openAd: Any? = null
    var rewardAd: Any? = null
    /**
     * One flag shared by all four ad kinds, so while any load is running, every preload on this
     * slot reports false.
     */
    var loading = false

    /** 预加载激励广告 */
    fun cacheReward(activity: ShadowActivity, callback: AdLoadCallback) {
        "--- reward $adId start cache".logE()
        if (isDisabled()) { callback(false); return }
        if (adId.isEmpty()) { callback(false); return }
        if (loading) {
            "--- reward $adId is loading".logE()
            callback(false)
            return
        }
        if (rewardAd != null) {
            callback(true)
            "--- reward $adId has cached already !".logE()
            return
        }
        // 启动超时
        handler.postDelayed({
            // Passes true only when loading was cleared before the 3000 ms mark and a reward ad is
            // cached. A load still running at that point counts as failure, and the flag is reset.
            callback(!loading && rewardAd != null)
            loading = false
        }, 3000L)
        loading = true
        loadReward(activity, AdCacheCallback(this, callback))
    }

    /** 把缓存中的 view 拿出来并清空缓存 */
    open fun takeNativeView(): View? {
        val ad = nativeAd ?: return null
        // If the cached value is not a View, the cast throws, nativeAd keeps its value and null is
        // returned.
        return try {
            (ad as android.view.View).also { nativeAd = null; "--- native $adId view show succ".logE() }
        } catch (e: Exception) {
            "--- native $adId view show fail: cast fail".logE()
            null
        }
    }

    /** 尝试展示插屏；成功返回 true */
    fun showInter(activity: ShadowActivity, callback: AdShowListener): Boolean {
        val ad = interAd ?: return false
        return showInterAd(activity, ad, callback)
            .also {
                // The ad is cleared whether or not the show succeeded, so a failed show needs a
                // new preload.
                interAd = null
                if (it) "--- inter $adId show succ".logE()
                else    "--- inter $adId show fail".logE()
            }
    }

    /** 尝试展示开屏；成功返回 true */
    fun showOpen(activity: ShadowActivity, callback: AdShowListener): Boolean {
        val ad = openAd ?: return false
        return showOpenAd(activity, ad, callback)
            .also {
                // Cleared on both outcomes, as in showInter.
                openAd = null
                if (it) "--- open $adId show succ".logE()
                else    "--- open $adId show fail".logE()
            }
    }
}
