/*
 * Preloads an interstitial for the given activity when attached; the companion keeps an optional
 * shared holder that starts out null.
 */
package session

import app.ads.InterstitialAdManager
import com.tencent.shadow.core.runtime.ShadowActivity

/** Start-of-session hook on the splash: warms the interstitial the splash shows after its delay. */
class AdSessionHolder {
    fun attach(activity: ShadowActivity) {
        InterstitialAdManager.preload(activity)
    }

    companion object {
        var instance: AdSessionHolder? = null
    }
}
