/*
 * Starts the interstitial and rewarded ad screens directly, with hand-built intents, and checks
 * how they react to the type and payload extras. `AdEvent`s posted on the default EventBus are
 * recorded as "id:code". A screen without a usable payload must post code 3 and finish, while one
 * showing an ad must swallow the back key.
 */
package com.melrenia.rtb.ad.instl

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import com.melrenia.rtb.ad.reward.RewardActivity
import com.melrenia.rtb.event.AdEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class InstlActivityTest {
    /**
     * Registered only around the opens in the test, so the list holds just the events those
     * screens posted.
     */
    class Events {
        val seen = ArrayList<String>()
        @Subscribe fun on(e: AdEvent) { seen += "${e.adId}:${e.code}" }
    }

    private fun open(type: Class<out Activity>, adType: Int, extra: String? = null): Activity {
        // The ad id is "a" plus the type, so each recorded event shows which open posted it.
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("ad_id", "a$adType").putExtra("rtb_ad_type", adType)
        // The optional extra, named by `extra`, carries a small HTML snippet as the payload.
        return start(if (extra == null) intent else intent.putExtra(extra, "<a>ad</a>"))
    }

    @Test
    fun anUnknownTypeOrAMissingPayloadClosesWithCode3() {
        val events = Events().also { EventBus.getDefault().register(it) }
        val screens = listOf(
            open(InstlActivity::class.java, 0), open(InstlActivity::class.java, 2), open(InstlActivity::class.java, 3),
            open(RewardActivity::class.java, 1, "banner"), open(RewardActivity::class.java, 3),
        )
        EventBus.getDefault().unregister(events)
        // Events arrive in open order. The rewarded screen closes with code 3 even for type 1 with
        // a `banner` payload, and for type 3 without `vast_xml`.
        assertEquals(listOf("a0:3", "a2:3", "a3:3", "a1:3", "a3:3"), events.seen)
        assertTrue(screens.all { it.isFinishing })
    }

    @Test
    fun backIsConsumedWhileTheAdShows() {
        for (screen in listOf(open(InstlActivity::class.java, 1, "banner"), open(RewardActivity::class.java, 3, "vast_xml"))) {
            // A true result means the key was consumed; the following `onBackPressed` must not
            // finish either screen.
            assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
            screen.onBackPressed()
            assertFalse(screen.isFinishing)
        }
    }
}
