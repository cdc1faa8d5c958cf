/*
 * Adapts one ad unit to the AdNetwork mediation interface. Each load method builds an ad object
 * for the unit id and attaches a listener that wraps the caller's callback together with this
 * adapter. It then starts loading in the ad's own coroutine scope and returns at once, so load
 * results arrive only through the callback. Show methods take the previously loaded ad as Any?,
 * cast it to the expected type, and return whether showing started. Readiness comes from shared
 * AdSettings state rather than from this unit.
 */
package ads

import android.content.Context
import app.ads.interstitial.InterstitialAd
import app.ads.open.OpenAd
import app.ads.reward.RewardAd
import app.ads.view.BannerAdView
import com.melrenia.ads_library.AdsSize
import com.tencent.shadow.core.runtime.ShadowActivity
import kotlinx.coroutines.launch
import mediation.AdNetwork
import mediation.AdSettings
import mediation.AdShowCallback
import mediation.RewardLoadCallback
import wallpaper.detail.actions.RewardAdListener

class AdAdapter(adUnitId: String) : AdNetwork(adUnitId) {

    // The default is medium unless changed before loadBanner.
    var adSize: Int = AdsSize.SIZE_MEDIUM

    override fun loadAppOpen(
        context: Context,
        appOpenLoadCallback: (Boolean) -> Unit
    ) {
        val unitId = adUnitId
        val listener = AppOpenLoadListener(appOpenLoadCallback, this)
        // Built with the application context rather than the context passed in, as are the
        // interstitial and rewarded ads.
        val ad = OpenAd(context.applicationContext)
        ad.adUnitId = unitId
        ad.listener = listener
        ad.scope.launch { ad.load() }
    }

    override fun loadBanner(
        context: Context,
        bannerLoadCallback: (Boolean) -> Unit
    ) {
        // Unlike the other ad types, the banner view is built with the given context itself.
        val adView = BannerAdView(context)
        // Banner size codes: 1 small, 2 medium, 3 large
        val bannerSize = when (adSize) {
            AdsSize.SIZE_SMALL -> AdsSize.SIZE_SMALL
            AdsSize.SIZE_MEDIUM -> AdsSize.SIZE_MEDIUM
            AdsSize.SIZE_LARGE -> AdsSize.SIZE_LARGE
            else -> AdsSize.SIZE_MEDIUM
        }
        // Any adSize outside the three known codes, for example 7, falls through the else branch
        // and loads as medium.
        adView.setAdSize(bannerSize)
        val unitId = adUnitId
        val listener = BannerLoadListener(bannerLoadCallback, this, adView)
        // The banner receives the listener and unit id as load arguments instead of having them
        // set as fields beforehand.
        adView.scope.launch { adView.load(listener, unitId) }
    }

    override fun loadInterstitial(
        context: Context,
        interstitialLoadCallback: (Boolean) -> Unit
    ) {
        val unitId = adUnitId
        val listener = InterstitialLoadListener(interstitialLoadCallback, this)
        val ad = InterstitialAd(context.applicationContext)
        ad.adUnitId = unitId
        ad.listener = listener
        ad.scope.launch { ad.load() }
    }

    override fun loadRewarded(activity: ShadowActivity, rewardLoadCallback: RewardLoadCallback) {
        val unitId = adUnitId
        val listener = RewardLoadListener(rewardLoadCallback, this)
        val ad = RewardAd(activity.applicationContext)
        ad.adUnitId = unitId
        ad.listener = listener
        ad.scope.launch { ad.load() }
    }

    override fun showAppOpen(
        activity: ShadowActivity,
        ad: Any?,
        appOpenCallback: AdShowCallback
    ): Boolean {
        // A null ad or an ad of another type makes the cast throw, which yields false with no
        // callback.
        return try {
            (ad as OpenAd).show(activity, AppOpenShowListener(appOpenCallback))
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun showInterstitial(
        activity: ShadowActivity,
        ad: Any?,
        interstitialCallback: AdShowCallback
    ): Boolean {
        return try {
            (ad as InterstitialAd).show(activity, InterstitialShowListener(interstitialCallback))
            true
        } catch (e: Exception) {
            // Unlike showAppOpen, a failed cast or show also notifies the caller's callback before
            // returning false.
            interstitialCallback.onShowFailed()
            false
        }
    }

    override fun showRewarded(
        activity: ShadowActivity,
        ad: Any?,
        rewardCallback: RewardAdListener
    ): Boolean {
        return try {
            (ad as RewardAd).show(activity, RewardShowListener(rewardCallback))
            true
        } catch (e: Exception) {
            rewardCallback.onReward()
            false
        }
    }

    override fun isAdReady(): Boolean {
        // The result ignores this adapter's unit id and any loaded ad object.
        return AdSettings.isReady
    }
}
