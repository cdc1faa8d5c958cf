/*
 * Defines what every ad network adapter must provide so the mediation layer can drive them all the
 * same way. Loads report success through a callback. Show methods take the ad to show plus a
 * callback and return a Boolean. loadedAd is mutable state on the base class that loads and shows
 * both reach.
 */
package mediation

import android.content.Context
import com.tencent.shadow.core.runtime.ShadowActivity
import wallpaper.detail.actions.WallpaperDetailActions.RewardAdListener

/** One ad network behind the mediation layer; [loadedAd] holds the last ad a load delivered. */
abstract class AdNetwork(val adUnitId: String) {
    var loadedAd: Any? = null

    abstract fun loadAppOpen(context: Context, callback: (Boolean) -> Unit)
    abstract fun loadBanner(context: Context, callback: (Boolean) -> Unit)
    abstract fun loadInterstitial(context: Context, callback: (Boolean) -> Unit)
    abstract fun loadRewarded(activity: ShadowActivity, callback: RewardLoadCallback)
    abstract fun showAppOpen(activity: ShadowActivity, ad: Any?, callback: AdShowCallback): Boolean
    abstract fun showInterstitial(activity: ShadowActivity, ad: Any?, callback: AdShowCallback): Boolean
    abstract fun showRewarded(activity: ShadowActivity, ad: Any?, callback: RewardAdListener): Boolean
    abstract fun isAdReady(): Boolean
}
