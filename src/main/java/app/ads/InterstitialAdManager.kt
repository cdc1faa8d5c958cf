/*
 * showAd builds an iterator over the enabled sources in priority order and a local next() that
 * tries one source at a time. A source that cannot show calls next() again, and running out of
 * sources reports onAdSkipped. The in-house path shows from the InterAds group, and the ADX path
 * takes the cached RTB ad. The companion's preload fills both sources.
 */
package app.ads

import ad.AdDisplayCallback
import ad.preload.AdShowListener
import ad.preload.InterAds
import admanager.AdState
import admanager.AdxCache
import admanager.BaseAdManager
import android.content.Context
import com.tencent.shadow.core.runtime.ShadowActivity

/** Interstitials: tries the sources in AdState.adPriority order and records the times in AdSession. */
class InterstitialAdManager : BaseAdManager() {

    fun attach(activity: ShadowActivity) = preload(activity)

    override fun showAd(activity: ShadowActivity, callback: AdDisplayCallback) {
        val session = AdSession.getInstance()
        // The switch filter runs once, at show time. For example, with priority [ADX, ADS,
        // APPLOVIN] and ADX closed, the chain tries ADS, then APPLOVIN, which falls to the else
        // branch and moves on, and then reports skipped.
        val sources = AdState.adPriority.filter { AdState.isOn(it) }.iterator()
        fun next() {
            if (!sources.hasNext()) return callback.onAdSkipped()
            when (sources.next()) {
                AdState.ADS -> InterAds.showFirstAvailable(activity, object : AdShowListener {
                    // Stops the chain from advancing twice if both onShowFailed and onNoAdShown
                    // fire.
                    var failed = false
                    override fun onShown() {
                        session.lastShowTime = System.currentTimeMillis()
                        callback.onAdShown()
                    }
                    override fun onClicked() { session.lastClickTime = System.currentTimeMillis() }
                    override fun onDismissed() {
                        session.lastCloseTime = System.currentTimeMillis()
                        callback.onAdDismissed()
                    }
                    override fun onShowFailed() = onNoAdShown()
                    override fun onNoAdShown() { if (!failed) { failed = true; next() } }
                })
                AdState.ADX -> {
                    val ad = AdxCache.instl
                    // The cached ad is taken out before showing so it is used only once. load()
                    // then requests a replacement whether or not the ad showed.
                    AdxCache.instl = null
                    // A null cache or a false return from show counts as not shown. Only codes 1
                    // and 3 of the show callback update the session and the caller.
                    val shown = ad != null && ad.show(activity) { code ->
                        when (code) {
                            1 -> { session.lastShowTime = System.currentTimeMillis(); callback.onAdShown() }
                            3 -> { session.lastCloseTime = System.currentTimeMillis(); callback.onAdDismissed() }
                        }
                    }
                    AdxCache.load()
                    if (!shown) next()
                }
                else -> next()
            }
        }
        next()
    }

    companion object {
        @JvmField
        var instance: InterstitialAdManager? = null

        /** Starts loading interstitials from every source. */
        @JvmStatic
        fun preload(context: Context) {
            InterAds.preloadAll(context)
            AdxCache.load()
        }
    }
}
