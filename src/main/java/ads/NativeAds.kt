/*
 * NativeAdLoader owns one NativeAdSlot for every row and hands out its cached view, refilling it
 * in the background. start() is the single gate that allows one load at a time. NativeAdManager
 * creates the shared loader and preloads from the main screen.
 */
package ads

import admanager.AdPlaceIds
import android.content.Context
import android.view.View
import app.ads.AdSession
import com.tencent.shadow.core.runtime.ShadowActivity
import com.torvalia.wallpaper.ad.config.AdConfig
import com.torvalia.wallpaper.ad.nativead.NativeAdSlot

/** Native ad views for the list rows, shared by every row: one cached view, one load at a time. */
class NativeAdLoader {
    /**
     * When the config switch turns natives off, the slot gets an empty id, which start() refuses,
     * so no load is ever made.
     */
    private val slot = NativeAdSlot(if (AdConfig(0).switches.nativeOff) "" else AdPlaceIds.NATIVE)

    fun loadAd(context: Context, callback: (View?) -> Unit) {
        val view = slot.takeNativeView()
        if (view != null) {
            AdSession.getInstance().lastNative = System.currentTimeMillis()
            callback(view)
            preload(context)
            return
        }
        // If a load is already running or the slot is disabled, the caller gets null at once
        // instead of waiting.
        if (!start()) { callback(null); return }
        slot.loadNative(context.applicationContext) {
            // loading is cleared inside the load callback, so whatever the outcome, the next
            // request may start a new load.
            slot.loading = false
            val loadedView = slot.takeNativeView()
            if (loadedView != null) AdSession.getInstance().lastNative = System.currentTimeMillis()
            callback(loadedView)
        }
    }

    fun preload(context: Context) {
        // A preload runs only when no ad is held and start() succeeds, so it never replaces a
        // cached view.
        if (slot.nativeAd == null && start()) {
            slot.loadNative(context.applicationContext) { slot.loading = false }
        }
    }

    private fun start(): Boolean {
        if (slot.loading || slot.isDisabled() || slot.adId.isEmpty()) return false
        slot.loading = true
        return true
    }

    companion object {
        var instance: NativeAdLoader? = null
    }
}

/** Preloads a native view while the main screen is up. */
class NativeAdManager {
    fun attach(activity: ShadowActivity) =
        (NativeAdLoader.instance ?: NativeAdLoader().also { NativeAdLoader.instance = it }).preload(activity)

    companion object {
        var instance: NativeAdManager? = null
    }
}
