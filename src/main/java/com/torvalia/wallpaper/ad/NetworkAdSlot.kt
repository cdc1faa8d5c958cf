/*
 * Connects the preload slot base to the network adapter. Each load builds a fresh AdAdapter for
 * the slot's id. On success it stores the adapter's loadedAd in the slot field for that format
 * before passing the result on. Shows likewise build a new adapter and hand it the ad object given
 * by the caller. isDisabled ties every format to the single ADS switch.
 */
package com.torvalia.wallpaper.ad

import ad.preload.AdCacheCallback
import ad.preload.AdShowListener
import ad.preload.AdSlot
import admanager.AdState
import ads.AdAdapter
import android.content.Context
import com.melrenia.ads_library.AdsSize
import com.tencent.shadow.core.runtime.ShadowActivity
import wallpaper.detail.actions.WallpaperDetailActions.RewardAdListener

/** A preload slot over the in-house network (ads.AdAdapter); the loaded ad is cached in the slot. */
open class NetworkAdSlot(adId: String) : AdSlot(adId) {
    /**
     * The slot reports itself disabled whenever the ADS switch in AdState is off.
     */
    override fun isDisabled() = !AdState.isOn(AdState.ADS)

    override fun loadNative(context: Context, callback: (Boolean) -> Unit) {
        // The native format is loaded through the adapter's banner call at the large size.
        val net = AdAdapter(adId).apply { adSize = AdsSize.SIZE_LARGE }
        // The field is written before the callback, so a caller reacting to true finds nativeAd
        // set. On false the earlier value is kept.
        net.loadBanner(context) { ok -> if (ok) nativeAd = net.loadedAd; callback(ok) }
    }

    override fun loadInter(context: Context, callback: (Boolean) -> Unit) {
        val net = AdAdapter(adId)
        net.loadInterstitial(context) { ok -> if (ok) interAd = net.loadedAd; callback(ok) }
    }

    override fun loadOpen(context: Context, callback: (Boolean) -> Unit) {
        val net = AdAdapter(adId)
        net.loadAppOpen(context) { ok -> if (ok) openAd = net.loadedAd; callback(ok) }
    }

    override fun loadReward(activity: ShadowActivity, callback: AdCacheCallback) {
        val net = AdAdapter(adId)
        net.loadRewarded(activity) { ok -> if (ok) rewardAd = net.loadedAd; callback(ok) }
    }

    /** Shows a cached reward ad (the slot's only show that reports to a reward listener). */
    override fun showRewardAd(activity: ShadowActivity, ad: Any, listener: RewardAdListener) =
        AdAdapter(adId).showRewarded(activity, ad, listener)

    /**
     * Show methods take the ad as an argument instead of reading the slot's fields, so the caller
     * decides which cached ad is shown.
     */
    override fun showInterAd(activity: ShadowActivity, ad: Any, callback: AdShowListener) =
        AdAdapter(adId).showInterstitial(activity, ad, callback)

    override fun showOpenAd(activity: ShadowActivity, ad: Any, callback: AdShowListener) =
        AdAdapter(adId).showAppOpen(activity, ad, callback)
}
