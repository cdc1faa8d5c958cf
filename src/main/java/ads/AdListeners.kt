/*
 * Adapts the in-house SDK's listeners to the app's callbacks. Load listeners store the loaded ad
 * in the AdNetwork's loadedAd before reporting true, so the caller can read it inside its
 * callback; a failure reports false and leaves loadedAd as it was. Show listeners translate the
 * SDK's display, click, hide and failure events one to one into AdShowCallback or RewardAdListener
 * calls.
 */
package ads

import app.ads.interstitial.InterstitialAd
import app.ads.open.OpenAd
import app.ads.reward.RewardAd
import app.ads.view.BannerAdView
import mediation.AdNetwork
import mediation.AdShowCallback
import mediation.RewardLoadCallback
import wallpaper.detail.actions.WallpaperDetailActions.RewardAdListener

/** Load listeners: keep the loaded ad in the network, then report the result. */
class AppOpenLoadListener(private val callback: (Boolean) -> Unit, private val adapter: AdNetwork) :
    OpenAd.OpenAdListener {
    override fun onAdLoaded(ad: OpenAd) { adapter.loadedAd = ad; callback(true) }
    override fun onAdFailedToLoad() = callback(false)
}

class InterstitialLoadListener(private val callback: (Boolean) -> Unit, private val adapter: AdNetwork) :
    InterstitialAd.InterstitialListener {
    override fun onAdLoaded(ad: InterstitialAd) { adapter.loadedAd = ad; callback(true) }
    override fun onAdFailedToLoad() = callback(false)
}

/**
 * The reward load listener reports through RewardLoadCallback.onResult rather than a Boolean
 * lambda, but still stores the ad first.
 */
class RewardLoadListener(private val callback: RewardLoadCallback, private val adapter: AdNetwork) :
    RewardAd.RewardListener {
    override fun onAdLoaded(ad: RewardAd) { adapter.loadedAd = ad; callback.onResult(true) }
    override fun onAdFailedToLoad() = callback.onResult(false)
}

class BannerLoadListener(
    private val callback: (Boolean) -> Unit,
    private val adapter: AdNetwork,
    private val view: BannerAdView
) : BannerAdView.BannerAdListener {
    /**
     * The banner stores its own view rather than an ad object, and the banner loader casts
     * loadedAd back to View.
     */
    override fun onAdLoadSuccess() { adapter.loadedAd = view; callback(true) }
    override fun onAdLoadFail() = callback(false)
}

/** Show listeners: forward the ad's events to the caller. */
class AppOpenShowListener(private val callback: AdShowCallback) : OpenCallback {
    override fun onAdDisplay() = callback.onShown()
    override fun onClick() = callback.onClicked()
    override fun onAdHidden() = callback.onDismissed()
    override fun onAdFailedToShow() = callback.onShowFailed()
}

class InterstitialShowListener(private val callback: AdShowCallback) : InstlCallback {
    override fun onAdDisplay() = callback.onShown()
    override fun onClick() = callback.onClicked()
    override fun onAdHidden() = callback.onDismissed()
    override fun onAdFailedToShow() = callback.onShowFailed()
}

class RewardShowListener(private val listener: RewardAdListener) : RewardCallback {
    /**
     * Display and click events are dropped because RewardAdListener has no matching events.
     */
    override fun onAdDisplay() {}
    override fun onClick() {}
    override fun onReward() = listener.onReward()
    override fun onAdClosed() = listener.onAdDismissed()
    override fun onAdFailedToShow() = listener.onAdFailed()
}
