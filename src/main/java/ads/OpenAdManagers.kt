/*
 * Three open-ad helpers. OpenAdManager shows from the OpenAds group and reduces the result to the
 * adkit.AdCallback events. OpenAdHolder hands off to MvsApp. AppOpenAdManager preloads the group.
 */
package ads

import ad.preload.AdShowListener
import ad.preload.OpenAds
import adkit.AdCallback
import com.tencent.shadow.core.runtime.ShadowActivity
import com.torvalia.wallpaper.MvsApp

/** Shows the first cached open ad (in-house source) and reports shown, dismissed or failed. */
class OpenAdManager {
    fun show(activity: ShadowActivity, callback: AdCallback) {
        OpenAds.showFirstAvailable(activity, object : AdShowListener {
            // Both a show failure and a no-ad signal go to onNoAdShown. The failed flag makes the
            // caller see onFailed at most once, even if both arrive.
            var failed = false
            override fun onShown() = callback.onShown()
            override fun onDismissed() = callback.onDismissed()
            override fun onShowFailed() = onNoAdShown()
            override fun onNoAdShown() { if (!failed) { failed = true; callback.onFailed() } }
        })
    }

    companion object {
        var instance: OpenAdManager? = null
    }
}

/** The open ad on return to the main screen, through MvsApp's VIP and interval checks. */
class OpenAdHolder {
    fun show(activity: ShadowActivity, callback: AdCallback) = MvsApp.showOpenAd(activity, callback)

    companion object {
        var instance: OpenAdHolder? = null
    }
}

/** Keeps open ads cached while the main screen is up. */
class AppOpenAdManager {
    fun attach(activity: ShadowActivity) = OpenAds.preloadAll(activity)

    companion object {
        var instance: AppOpenAdManager? = null
    }
}
