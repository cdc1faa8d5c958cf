/*
 * Names the in-house place ids and supplies the init listener, which records SDK readiness and
 * starts preloading the groups.
 */
package admanager

import ad.preload.InterAds
import ad.preload.OpenAds
import com.melrenia.ads_library.AdsManager
import mediation.AdSettings

/** In-house ad place ids and the ads_library init listener. */
object AdPlaceIds {
    const val INTER = "inter"
    const val OPEN = "open"
    const val REWARD = "reward"
    const val BANNER = "banner"
    const val NATIVE = "native"

    /** Once the library is up, the interstitial and open groups start preloading. */
    val listener = AdsManager.InitListener { success ->
        AdSettings.isReady = success
        // Preloading needs the library's app context, so nothing is preloaded if init failed or
        // the context is still null. isReady is set either way.
        val context = AdsManager.getInstance().appContext
        if (success && context != null) {
            InterAds.preloadAll(context)
            OpenAds.preloadAll(context)
        }
    }
}
