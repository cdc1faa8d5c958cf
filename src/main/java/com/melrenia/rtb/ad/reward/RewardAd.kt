/*
 * Loads a rewarded ad through BaseFullScreenAd and shows it with RewardActivity. Instances come
 * only from load, which sets the callback before loadAd starts. Loaded and failed results are then
 * forwarded to that callback.
 */
package com.melrenia.rtb.ad.reward

import android.content.Context
import android.content.Intent
import com.melrenia.rtb.ad.BaseFullScreenAd
import com.tencent.shadow.core.runtime.ShadowActivity

class RewardAd private constructor(context: Context, adUnitId: String) :
    BaseFullScreenAd(context, adUnitId) {
    private var callback: RewardAdLoadCallback? = null

    override fun getAdIntent(activity: ShadowActivity): Intent {
        return Intent(activity, RewardActivity::class.java)
    }

    override fun onAdLoad() {

    }

    override fun onAdLoaded() {
        callback?.onAdLoaded(this)
    }

    override fun onAdFailedToLoad() {
        callback?.onAdFailedToLoad()
    }

    interface RewardAdLoadCallback {
        fun onAdLoaded(ad: RewardAd)

        fun onAdFailedToLoad()
    }

    companion object {
        /**
         * 加载激励广告
         */
        fun load(context: Context, adUnitId: String, callback: RewardAdLoadCallback) {
            val ad = RewardAd(context, adUnitId)
            ad.callback = callback
            // Passes 4 where the interstitial passes 2, and the base loader receives it unchanged.
            ad.loadAd(4)
        }
    }
}
