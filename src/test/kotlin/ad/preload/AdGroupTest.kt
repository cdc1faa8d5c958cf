/*
 * Runs Robolectric tests of ad-group preloading against a local test server. They cover timeouts
 * when the server never answers, immediate failure when ads are switched off or the id is empty,
 * and the order in which slots are shown. The test groups skip slot setup, record succeeded names
 * and failed types, and take their ad id from a companion field.
 */
package ad.preload

import admanager.AdState
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfigService
import testsupport.Server
import testsupport.idle
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AdGroupTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
        var nextId = ""
    }

    /**
     * The argument sets nextId before AdGroup's constructor runs, so the id methods already return
     * it during construction, when the group's own lists are not yet set.
     */
    private class Group(type: Int, id: String) : AdGroup(type.also { nextId = id }) {
        val ok = mutableListOf<String>()
        val failed = mutableListOf<Int>()
        override fun initSlots() {}
        override fun onAdSucceeded(adName: String) { ok += adName }
        override fun onAdFailed(adType: Int) { failed += adType }
        override fun nativeAdId() = nextId
        override fun openAdId() = nextId
        override fun rewardAdId() = nextId
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(cond: () -> Boolean) {
        // Polls up to 90 times, 100 ms apart with idle(0) between polls, for about 9 s in all; on
        // timeout it just returns, and the asserts that follow fail.
        repeat(90) { if (cond()) return; Thread.sleep(100); idle(0) }
    }

    @Before
    fun on() { AdState.adsClose = 0; RemoteConfigService.values.remove("open_close") }

    @Test
    fun silentServerFailsAtTimeout3sInter5sOpen() {
        // Binds a free port but never accepts, so requests stall until the groups' own timeouts
        // fire.
        val silent = ServerSocket(0)
        System.setProperty("ads.api.base", "http://localhost:${silent.localPort}/")
        try {
            val inter = Group(4, "inter")
            val open = Group(3, "open")
            inter.preloadAll(app)
            open.preloadAll(app)
            idle(3)
            // After 3 s only the type 4 group has failed, in the order 3, 2, 5. The type 3 group
            // fails the same way once 5 s have passed in all.
            assertEquals(listOf(3, 2, 5), inter.failed)
            assertEquals(emptyList<Int>(), open.failed)
            idle(2)
            assertEquals(listOf(3, 2, 5), open.failed)
        } finally {
            // Restores the shared server's base so later tests reach it.
            System.setProperty("ads.api.base", Server.instance.base)
            silent.close()
        }
    }

    @Test
    fun disabledEmptyIdOrSwitchedOffFailAtOnce() {
        Server.instance.requests.clear()
        AdState.adsClose = 1
        val closed = Group(3, "open").apply { preloadAll(app) }
        AdState.adsClose = 0
        val empty = Group(3, "").apply { preloadAll(app) }
        idle(1)
        assertEquals(listOf(3, 2, 5), closed.failed)
        assertEquals(listOf(3, 2, 5), empty.failed)
        // Both the closed and the empty-id groups fail without any request under ads/ reaching the
        // server, which is why the request log was cleared first.
        assertTrue(Server.instance.requests.none { it.startsWith("ads/") })

        RemoteConfigService.values["open_close"] = 1
        val off = Group(3, "open").apply { preloadAll(app) }
        // With open_close set, only type 3 fails, and it fails without any idling.
        assertEquals(listOf(3), off.failed)
    }

    @Test
    fun showFirstAvailableFollowsRequestOrder() {
        val group = object : InterAdGroup() {
            val shown = mutableListOf<String>()
            override fun initSlots() {}
            override fun onAdSucceeded(adName: String) { shown += adName }
            override fun nativeAdId() = "inter"
            override fun openAdId() = "inter"
            override fun rewardAdId() = "inter"
        }
        group.preloadAll(app)
        waitFor { group.openSlot.interAd != null && group.nativeSlot.interAd != null }
        val activity = Robolectric.buildActivity(com.tencent.shadow.core.runtime.ShadowActivity::class.java).setup().get()
        var none = 0
        val listener = object : AdShowListener {
            override fun onShowFailed() {}
            override fun onNoAdShown() { none++ }
        }
        // Preloading already added names, so mark points at the first name added by this show.
        val mark = group.shown.size
        group.showFirstAvailable(activity, listener)
        assertEquals("open", group.shown[mark])
        assertNull(group.openSlot.interAd)
        // The open slot is tried first; its ad is used up and shown through a started activity
        // whose class name ends in AdsInstlActivity.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("AdsInstlActivity"))

        group.nativeSlot.interAd = null
        group.rewardSlot.interAd = null
        group.showFirstAvailable(activity, listener)
        // With every slot empty, the listener hears onNoAdShown exactly once.
        assertEquals(1, none)
    }
}
