/*
 * Checks that a shown RewardAd listens on the default EventBus and reacts only to AdsEvent posts
 * that carry its own adRequestId. The recorded names show that codes 1, 2, 4 and 3 give display,
 * click, reward and close, and that a repeated 4 after the close adds nothing.
 */
package app.ads.reward

import ads.RewardCallback
import com.melrenia.ads_library.model.AdsResultData
import com.melrenia.ads_library.recorder
import com.tencent.shadow.core.runtime.ShadowActivity
import events.AdsEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardAdTest {
    @Test
    fun onlyEventsOfItsOwnRequestIdReachTheCallbackAndCloseEndsThem() {
        val host = Robolectric.buildActivity(ShadowActivity::class.java).setup().get()
        val seen = ArrayList<String>()
        val ad = RewardAd(host).apply { adData = AdsResultData(app_id = "x") }
        ad.show(host, recorder(RewardCallback::class.java, seen))
        val bus = EventBus.getDefault()
        // The same codes posted under a different request id must not reach the callback at all.
        listOf(1, 2, 4, 3).forEach { bus.post(AdsEvent("another-ad", it)) }
        assertEquals(emptyList<String>(), seen)

        listOf(1, 2, 4, 3, 4).forEach { bus.post(AdsEvent(ad.adRequestId, it)) }
        assertEquals(listOf("onAdDisplay", "onClick", "onReward", "onAdClosed"), seen)
    }
}
