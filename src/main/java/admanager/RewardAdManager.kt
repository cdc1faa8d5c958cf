/*
 * Maps each reward source code to a unit that loads, holds and shows one reward ad, and every
 * lookup checks the source's remote switch. prepare() walks the priority list so that each enabled
 * source starts a load. A caller then asks getAdUnit for a type, reads loadedAd and calls show
 * with it.
 */
package admanager

import ad.preload.AdLoadCallback
import com.melrenia.rtb.ad.reward.RewardAd
import com.tencent.shadow.core.runtime.ShadowActivity
import com.torvalia.wallpaper.ad.rewardad.RewardAdSlot
import wallpaper.detail.actions.WallpaperDetailActions.RewardAdListener

/** One loaded reward ad per source (AdState.ADS in-house, AdState.ADX RTB; AppLovin has none). */
class RewardAdManager {
    abstract class AdUnit(val adName: String) {
        abstract var loadedAd: Any?
        abstract fun load(activity: ShadowActivity)
        abstract fun show(activity: ShadowActivity, ad: Any, listener: RewardAdListener): Boolean
    }

    private class AdsUnit : AdUnit("ads") {
        /**
         * The in-house ad lives in the slot, so loadedAd reads and writes the slot's rewardAd.
         */
        private val slot = RewardAdSlot(AdPlaceIds.REWARD)
        override var loadedAd: Any?
            get() = slot.rewardAd
            set(value) { slot.rewardAd = value }
        /**
         * Type id 5 is the reward slot type from AdTypes. The null group means the load result is
         * reported nowhere.
         */
        override fun load(activity: ShadowActivity) = slot.cacheReward(activity, AdLoadCallback(null, 5))
        override fun show(activity: ShadowActivity, ad: Any, listener: RewardAdListener) =
            slot.showRewardAd(activity, ad, listener)
    }

    private class AdxUnit : AdUnit("adx") {
        /**
         * Backed by the shared AdxCache.reward. Clearing it here also empties the cache, so the
         * next AdxCache.load() can refill it. The setter's cast throws for a value that is not a
         * RewardAd or null.
         */
        override var loadedAd: Any?
            get() = AdxCache.reward
            set(value) { AdxCache.reward = value as RewardAd? }
        override fun load(activity: ShadowActivity) = AdxCache.load()
        override fun show(activity: ShadowActivity, ad: Any, listener: RewardAdListener) =
            (ad as RewardAd).show(activity) { code ->
                when (code) {
                    // Other codes from the RTB show callback are ignored; only these two reach the
                    // listener.
                    3 -> listener.onAdDismissed()
                    4 -> listener.onReward()
                }
            }
    }

    private val units = mapOf(AdState.ADS to AdsUnit(), AdState.ADX to AdxUnit())

    /**
     * Returns null when the source is switched off, and also for APPLOVIN, which has no entry in
     * the map.
     */
    fun getAdUnit(type: Int): AdUnit? = if (AdState.isOn(type)) units[type] else null

    /** Called when the source under [key] shows; nothing reads the time. */
    fun markShown(key: Any) {
    }

    /** Loads a reward ad for every source that has none. */
    fun prepare(activity: ShadowActivity) {
        // For ADX, repeat calls are held back by AdxCache's own slot and loading checks. Each ADS
        // call goes straight to the slot's cacheReward.
        for (type in AdState.adPriority) getAdUnit(type)?.load(activity)
    }

    companion object {
        var instance: RewardAdManager? = null
    }
}
