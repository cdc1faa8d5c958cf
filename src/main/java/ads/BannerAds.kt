/*
 * One shared AdManager keeps at most one preloaded banner view. A request takes that view and
 * starts a new preload, or loads directly when the cache is empty. BannerAdManager fills the cache
 * from the main screen and BannerAdHolder uses it on the exit screen, both through
 * AdManager.shared().
 */
package ads

import admanager.AdPlaceIds
import admanager.AdState
import android.content.Context
import android.view.View
import app.ads.AdSession
import com.melrenia.ads_library.AdsSize
import com.tencent.shadow.core.runtime.ShadowActivity

/** Banners from the in-house source; one preloaded banner is kept for the next request. */
class AdManager {
    private var cached: View? = null
    private var loading = false

    fun loadBanner(context: Context, callback: (View?) -> Unit) {
        val view = cached
        if (view != null) {
            // The cache is emptied before the callback, so the same view is never handed out twice
            // and preload can refill it.
            cached = null
            AdSession.getInstance().lastBanner = System.currentTimeMillis()
            callback(view)
            preload(context)
            return
        }
        load(context) { v ->
            if (v != null) AdSession.getInstance().lastBanner = System.currentTimeMillis()
            callback(v)
        }
    }

    fun preload(context: Context) {
        if (cached != null || loading) return
        loading = true
        // A failed load leaves cached null and still clears loading, so a later preload tries
        // again.
        load(context.applicationContext) { v -> loading = false; cached = v }
    }

    private fun load(context: Context, callback: (View?) -> Unit) {
        // With the in-house source off, the callback gets null at once and nothing is cached.
        if (!AdState.isOn(AdState.ADS)) return callback(null)
        val net = AdAdapter(AdPlaceIds.BANNER).apply { adSize = AdsSize.SIZE_SMALL }
        net.loadBanner(context) { ok -> callback(if (ok) net.loadedAd as? View else null) }
    }

    companion object {
        var instance: AdManager? = null
        fun shared(): AdManager = instance ?: AdManager().also { instance = it }
    }
}

/** Preloads a banner while the main screen is up. */
class BannerAdManager {
    fun attach(activity: ShadowActivity) = AdManager.shared().preload(activity)

    companion object {
        var instance: BannerAdManager? = null
    }
}

/** The exit screen's banner: hands the loaded view (or null) to [listener]. */
class BannerAdHolder {
    fun show(activity: ShadowActivity, listener: (View?) -> Unit) = AdManager.shared().loadBanner(activity, listener)

    companion object {
        var instance: BannerAdHolder? = null
    }
}
