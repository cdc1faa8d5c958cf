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

    var adSize: Int = 0

    init {
        // The default is 2 unless changed before loadBanner.
        adSize = 2
    }

    override fun loadAppOpen(
        context: Context,
        appOpenLoadCallback: (Boolean) -> Unit
    ) {
        val unitId = adUnitId
        val listener = AppOpenLoadListener(appOpenLoadCallback, this)
        // The application context keeps the ad from holding the caller's context.
        val ad = OpenAd(context.applicationContext)
        ad.adUnitId = unitId
        ad.listener = listener
        // Loading is asynchronous in the ad's own scope; the result arrives only through the
        // listener.
        ad.scope.launch { ad.load() }
    }

    override fun loadBanner(
        context: Context,
        bannerLoadCallback: (Boolean) -> Unit
    ) {
        val adView = BannerAdView(context)
        val sizes = AdsSize
        // Banner size codes: 1 small, 2 medium, 3 large
        val bannerSize = when (adSize) {
            sizes.SIZE_SMALL -> 1
            sizes.SIZE_MEDIUM -> 2
            sizes.SIZE_LARGE -> 3
            else -> 2
        }
        adView.setAdSize(bannerSize)
        val unitId = adUnitId
        val listener = BannerLoadListener(bannerLoadCallback, this, adView)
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

    /**
     * Both applicationContext calls resolve to the same application context.
     */
    override fun loadRewarded(context: ShadowActivity, rewardLoadCallback: RewardLoadCallback) {
        val requestCtx = context.applicationContext
        val unitId = adUnitId
        val listener = RewardLoadListener(rewardLoadCallback, this)
        val ad = RewardAd(requestCtx.applicationContext)
        ad.adUnitId = unitId
        ad.listener = listener
        ad.scope.launch { ad.load() }
    }

    override fun showAppOpen(
        context: ShadowActivity,
        ad: Any?,
        appOpenCallback: AdShowCallback
    ): Boolean {
        // A null or wrongly typed ad throws inside try and returns false; app open then fires no
        // callback.
        return try {
            val ad1 = ad as OpenAd
            ad1.show(context, AppOpenShowListener(appOpenCallback))
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun showInterstitial(
        context: ShadowActivity,
        ad: Any?,
        interstitialCallback: AdShowCallback
    ): Boolean {
        return try {
            val ad1 = ad as InterstitialAd
            ad1.show(context, InterstitialShowListener(interstitialCallback))
            true
        } catch (e: Exception) {
            // Unlike app open, a failed interstitial show notifies the caller.
            interstitialCallback.onShowFailed()
            false
        }
    }

    override fun showRewarded(
        context: ShadowActivity,
        ad: Any?,
        rewardCallback: RewardAdListener
    ): Boolean {
        return try {
            val ad1 = ad as RewardAd
            ad1.show(context, RewardShowListener(rewardCallback))
            true
        } catch (e: Exception) {
            // A failed rewarded show still grants the reward.
            rewardCallback.onReward()
            false
        }
    }

    override fun isAdReady(): Boolean {
        // Readiness is one global flag, not per ad unit.
        return AdSettings.isReady
    }
}
