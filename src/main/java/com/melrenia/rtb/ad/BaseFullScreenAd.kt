/*
 * Base for RTB full-screen ads. loadAd initializes the SDK if needed and fetches the ad JSON on
 * the io executor. Back on the main thread it keeps the JSON only when rtb_ad_type is 1 to 3, then
 * calls onAdLoaded or onAdFailedToLoad. show consumes that payload, starts the subclass's activity
 * with the fields of that type and subscribes to AdEvent; events for this adId reach the caller's
 * callback until code 3 unregisters it.
 */
package com.melrenia.rtb.ad

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.melrenia.rtb.MvsAdManager
import com.melrenia.rtb.event.AdEvent
import com.melrenia.rtb.net.AdTrackRequest
import com.melrenia.rtb.util.MyLog
import com.tencent.shadow.core.runtime.ShadowActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * One RTB full-screen ad: loadAd(type) asks the ad server (2 interstitial, 4 reward); show(activity)
 * starts the ad activity with the loaded payload and reports its AdEvents (1 shown, 3 closed, 4 rewarded).
 */
abstract class BaseFullScreenAd(context: Context, val adUnitId: String) {
    /**
     * The application context is kept so a long-lived ad never holds an activity.
     */
    private val context: Context = context.applicationContext ?: context
    private var payload: JSONObject? = null
    private var onEvent: ((Int) -> Unit)? = null
    var adId: String = adUnitId
        private set

    abstract fun getAdIntent(activity: ShadowActivity): Intent
    abstract fun onAdLoad()
    abstract fun onAdLoaded()
    abstract fun onAdFailedToLoad()

    fun loadAd(type: Int) {
        onAdLoad()
        val manager = MvsAdManager.getInstance()
        if (!manager.isInitialized) manager.init(context, null)
        val url = manager.adRequestUrl(adUnitId, type)
        AdTrackRequest.io.execute {
            val json = try {
                // Another ad type, an unparsable body or a failed request all end as a failed
                // load.
                JSONObject(AdTrackRequest.get(url)).takeIf { it.optInt("rtb_ad_type") in 1..3 }
            } catch (e: Exception) {
                MyLog.d("rtb load failed $adUnitId: $e")
                null
            }
            main.post {
                payload = json
                if (json != null) {
                    // A missing or empty ad_id falls back to the unit id, and adId is also the key
                    // that events are matched on.
                    adId = json.optString("ad_id").ifEmpty { adUnitId }
                    onAdLoaded()
                } else {
                    onAdFailedToLoad()
                }
            }
        }
    }

    /** Starts the ad activity; false when nothing is loaded. A loaded ad shows once. */
    fun show(activity: ShadowActivity, onEvent: ((code: Int) -> Unit)? = null): Boolean {
        val json = payload ?: return false
        // Clearing the payload first means a second show returns false until loadAd succeeds
        // again.
        payload = null
        this.onEvent = onEvent
        val bus = EventBus.getDefault()
        // The registration check skips register when already registered, since EventBus throws on
        // double registration.
        if (!bus.isRegistered(this)) bus.register(this)
        val intent = getAdIntent(activity)
            .putExtra("ad_id", adId)
            .putExtra("rtb_ad_type", json.optInt("rtb_ad_type"))
        when (json.optInt("rtb_ad_type")) {
            1 -> intent.putExtra("banner", json.optString("banner"))
                .putExtra("banner_width", json.optInt("banner_width"))
                .putExtra("banner_height", json.optInt("banner_height"))
            2 -> intent.putExtra("native_bean", json.optJSONObject("native_bean")?.toString())
            3 -> intent.putExtra("vast_xml", json.optString("vast_xml"))
        }
        activity.startActivity(intent)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdEvent(event: AdEvent) {
        if (event.adId != adId) return
        onEvent?.invoke(event.code)
        if (event.code == 3) {
            EventBus.getDefault().unregister(this)
            onEvent = null
        }
    }

    private companion object {
        val main = Handler(Looper.getMainLooper())
    }
}
