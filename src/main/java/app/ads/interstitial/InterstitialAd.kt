/*
 * Holds the result of an interstitial ad load and shows it by launching AdsInstlActivity, then
 * passes that activity's progress back to the caller. onLoadResult stores the AdsResultData and
 * tells the listener whether the load worked. show needs that stored data. It registers this
 * object on the default EventBus and starts the activity with the data and placement id as extras.
 * onInstlEvent then turns event codes into callback calls until code 3 arrives, which also
 * unregisters the object.
 */
package app.ads.interstitial

import ads.InstlCallback
import android.content.Context
import android.content.Intent
import base.AdsBaseController
import com.melrenia.ads_library.ad.instl.AdsInstlActivity
import com.melrenia.ads_library.model.AdsResultData
import com.safedk.android.utils.Logger
import com.tencent.shadow.core.runtime.ShadowActivity
import events.AdsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterstitialAd(private val context: Context) : AdsBaseController() {

    interface InterstitialListener {
        fun onAdLoaded(ad: InterstitialAd)
        fun onAdFailedToLoad()
    }

    interface InterstitialCallback {
        fun onAdDisplay()
        fun onClick()
        fun onAdHidden()
    }

    var listener: InterstitialListener? = null
    var callback: InterstitialCallback? = null
    var adData: AdsResultData? = null
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Null data clears any earlier adData and reports a load failure, so a later show call fails
     * at once instead of launching.
     */
    override fun onLoadResult(data: AdsResultData?) {
        adData = data
        if (data != null) {
            listener?.onAdLoaded(this)
        } else {
            listener?.onAdFailedToLoad()
        }
    }

    fun show(activity: ShadowActivity,showCallback: InstlCallback) {
        if (adData == null) {
            showCallback.onAdFailedToShow()
            return
        }
        callback = showCallback

        // Registration happens before the activity starts, so events it posts can reach
        // onInstlEvent; only code 3 undoes it.
        EventBus.getDefault().register(this)

        val intent = Intent(activity, AdsInstlActivity::class.java).apply {
            putExtra("ad_place_id", adPlaceId)
            putExtra("ad_data", adData)
        }
        startActivityLogged(activity, intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstlEvent(event: AdsEvent) {
        // Any AdsEvent posted while this object is registered lands here on the main thread, with
        // no request id check; codes other than 1, 2 and 3 do nothing.
        when (event.code) {
            1 -> {
                callback?.onAdDisplay()
            }

            2 -> {
                callback?.onClick()
            }

            3 -> {
                callback?.onAdHidden()
                EventBus.getDefault().unregister(this)
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(activity: ShadowActivity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/tencent/shadow/core/runtime/ShadowActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
