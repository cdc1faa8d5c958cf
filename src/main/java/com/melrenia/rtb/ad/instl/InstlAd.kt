/*
 * Loads an interstitial through BaseFullScreenAd and shows it with InstlActivity. The private
 * constructor means instances come only from load. load attaches the caller's callback before
 * loadAd runs, so loaded and failed results reported from then on reach it.
 */
package com.melrenia.rtb.ad.instl

import android.content.Context
import android.content.Intent
import com.melrenia.rtb.ad.BaseFullScreenAd
import com.tencent.shadow.core.runtime.ShadowActivity

class InstlAd private constructor(context: Context, adUnitId: String) :
    BaseFullScreenAd(context, adUnitId) {
    private var callback: InstlAdLoadCallback? = null

    override fun getAdIntent(activity: ShadowActivity): Intent {
        return Intent(activity, InstlActivity::class.java)
    }

    override fun onAdLoad() {

    }

    override fun onAdLoaded() {
        // Passes the instance itself, so the caller receives the ad object it can later show.
        callback?.onAdLoaded(this)
    }

    override fun onAdFailedToLoad() {
        callback?.onAdFailedToLoad()
    }

    interface InstlAdLoadCallback {
        fun onAdLoaded(ad: InstlAd)

        fun onAdFailedToLoad()
    }

    companion object {
        /**
        * 加载插屏广告
        */
        fun load(context: Context, adUnitId: String, callback: InstlAdLoadCallback) {
            val ad = InstlAd(context, adUnitId)
            ad.callback = callback
            ad.loadAd(2)
        }
    }
}
