/*
 * Keeps a loaded app-open ad result and displays it through AdsOpenActivity, relaying that
 * activity's events to the caller. A null load result becomes onAdFailedToLoad and a non-null one
 * becomes onAdLoaded. show refuses to launch without stored data. Otherwise it stores the
 * callback, subscribes to the default EventBus and starts the activity, and code 3 later ends the
 * subscription.
 */
package app.ads.open

import ads.OpenCallback
import android.content.Context
import android.content.Intent
import base.AdsBaseController
import com.melrenia.ads_library.ad.open.AdsOpenActivity
import com.melrenia.ads_library.model.AdsResultData
import com.safedk.android.utils.Logger
import com.tencent.shadow.core.runtime.ShadowActivity
import events.AdsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenAd(private val context: Context) : AdsBaseController() {

    interface OpenAdListener {
        fun onAdLoaded(ad: OpenAd)
        fun onAdFailedToLoad()
    }

    interface OpenAdCallback {
        fun onAdDisplay()
        fun onClick()
        fun onAdHidden()
    }

    var listener: OpenAdListener? = null
    var callback: OpenAdCallback? = null
    var adData: AdsResultData? = null
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onLoadResult(data: AdsResultData?) {
        adData = data
        if (data != null) {
            listener?.onAdLoaded(this)
        } else {
            listener?.onAdFailedToLoad()
        }
    }

    fun show(activity: ShadowActivity,showCallback: OpenCallback) {
        if (adData == null) {
            showCallback.onAdFailedToShow()
            return
        }
        callback = showCallback

        // Subscribing comes before the launch so events from the opened activity can reach
        // onOpenEvent; it stays active until a code 3 event.
        EventBus.getDefault().register(this)
        val intent = Intent(activity, AdsOpenActivity::class.java).apply {
            putExtra("ad_data", adData)
            putExtra("ad_place_id", adPlaceId)
        }
        startActivityLogged(activity, intent)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenEvent(event: AdsEvent) {
        // Code 1 becomes onAdDisplay, 2 becomes onClick and 3 becomes onAdHidden followed by
        // unregistering; every other code is dropped.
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
        /**
         * Writes a fixed debug log line on each call; a null intent returns right after that line,
         * so nothing is started.
         */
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
