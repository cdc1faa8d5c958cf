/*
 * Checks home A: its nine default tabs or stored tabs, the screen each button opens, the rating
 * dialog finishing home on an OK result, and the open-ad rule on returning to the app.
 */
package com.torvalia.wallpaper

import android.app.Activity
import ad.preload.OpenAds
import app.ads.AdSession
import cn.lhonor.ctslydbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Server

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private fun homeA() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun homeAShowsNineTabsEveryButtonOpensItsScreenAndSearchOkFinishes() {
        // Set before the activity is built, so it is read as false.
        mvs.isPagerB = false
        val a = homeA().get()
        assertEquals("[Feature, 4D, Anime, Game, Movie, Nature, Food, Car, Trend] Feature", tabs(a))
        assertEquals("20", a.text(R.id.coins))
        val buttons = listOf(R.id.menu, R.id.favorite, R.id.feedback, R.id.fingerprint, R.id.cash, R.id.share, R.id.setting, R.id.search)
        assertEquals(listOf("ExitActivity", "FavoritesActivity", "FeedbackActivity", "FingerPrintActivity", "CashOutActivity", "SEND",
            "SettingActivity", "SearchActivity"), buttons.map { a.click(it); opened(a) })
        a.click(R.id.rate)
        assertNotNull(a.supportFragmentManager.findFragmentByTag(RatingDialogFragment.TAG))
        // Feeding `RESULT_OK` back for the pending for-result intent must finish home A.
        shadowOf(a).receiveResult(shadowOf(a).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null)
        assertTrue(a.isFinishing)
    }

    @Test
    fun storedCategoryGivesTheTabs() {
        prefs().edit().putString("category", """[{"cid":"3","cname":"Car"},{"cid":"8","cname":"Nature"}]""").commit()
        assertEquals("[Car, Nature] Car", tabs(homeA().get()))
    }

    @Test
    fun openAdShowsOnReturnOnlyAfterMoreThan90Seconds() {
        val c = homeA()
        OpenAds.preloadAll(c.get())
        settle()
        // Preloads open ads, lets them land, then drops the screens started so far, so only the
        // returning check is seen.
        drain(c.get())
        fun returnAfter(ms: Long): String? {
            c.pause()
            // The other ad timestamps are zeroed on each return, so only `lastOpenAdTime` decides
            // whether an ad shows.
            AdSession.getInstance().apply { lastBanner = 0; lastNative = 0; lastShowTime = 0 }
            MvsApp.lastOpenAdTime = System.currentTimeMillis() - ms
            c.resume()
            return opened(c.get())
        }
        assertNull(returnAfter(89_000))
        // 89 s since the last open ad shows nothing, while 91 s starts the open-ad screen,
        // bracketing the 90 s threshold.
        assertEquals("AdsOpenActivity", returnAfter(91_000))
    }
}
