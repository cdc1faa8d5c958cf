/*
 * Loads and shows a rewarded ad, and unlike the other two controllers it tags the launch with a
 * request id. onLoadResult stores the result and notifies the listener. show puts the data, the
 * placement id and adRequestId into the AdsRewardActivity intent, then subscribes to the EventBus.
 * onGetAdStatus accepts only events that carry that same id, so events from other requests are
 * ignored.
 */
package app.ads.reward

import android.content.Context
import android.content.Intent
import base.AdsBaseController
import com.melrenia.ads_library.ad.reward.AdsRewardActivity
import com.melrenia.ads_library.model.AdsResultData
import com.safedk.android.utils.Logger
import com.tencent.shadow.core.runtime.ShadowActivity
import events.AdsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class RewardAd(private val context: Context) : AdsBaseController() {

    interface RewardListener {
        fun onAdLoaded(ad: RewardAd)
        fun onAdFailedToLoad()
    }

    interface RewardCallback {
        fun onAdDisplay()
        fun onClick()
        fun onAdClosed()

        fun onReward()
    }

    var listener: RewardListener? = null
    var callback: RewardCallback? = null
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

    /**
     * Created once per instance, so repeated show calls on the same object send the same id, and
     * any event carrying it is accepted.
     */
    var adRequestId: String = UUID.randomUUID().toString()
    fun show(activity: ShadowActivity, showCallback: ads.RewardCallback) {
        if (adData == null) {
            showCallback.onAdFailedToShow()
            return
        }
        callback = showCallback

        EventBus.getDefault().register(this)
        val intent = Intent(activity, AdsRewardActivity::class.java).apply {
            putExtra("ad_data", adData)
            putExtra("ad_place_id", adPlaceId)
            putExtra("ad_reward_id", adRequestId)
        }
        startActivityLogged(activity, intent)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetAdStatus(event: AdsEvent) {
        // Events whose requestId differs from adRequestId are dropped whole, before their code is
        // read.
        if (event.requestId == adRequestId) {
            when (event.code) {
                1 -> {
                    callback?.onAdDisplay()
                }

                2 -> {
                    callback?.onClick()
                }

                // Closing unregisters this object, so a code 4 event that arrives after code 3 no
                // longer reaches onReward.
                3 -> {
                    callback?.onAdClosed()
                    EventBus.getDefault().unregister(this)
                }

                // The reward code leaves the subscription in place, so the reward can come before
                // the close event.
                4 -> {
                    callback?.onReward()
                }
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
