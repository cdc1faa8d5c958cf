/*
 * Checks home B: its default and stored tabs, header texts, the screen each button opens, the
 * vertical-drag rule that pauses the pager, and the new-favourites badge and VIP entry.
 */
package com.torvalia.wallpaper

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.lhonor.ctslydbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Server
import ui.category.CategoryListFragment
import wallpaper.home.WallpaperHomeFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityBTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private fun homeB() = Robolectric.buildActivity(MainActivityB::class.java).setup()

    @Test
    fun homeBOpensOnPopularAndEveryButtonOpensItsScreen() {
        val b = homeB().get()
        // The second tab is selected by default here, and also with stored categories below.
        assertEquals("[Category, Popular, 4D, 5D, Favorite] Popular", tabs(b))
        // `f0` and `f1` are the tags ViewPager2's fragment adapter gives pages 0 and 1.
        assertTrue(b.supportFragmentManager.findFragmentByTag("f0") is CategoryListFragment)
        assertTrue(b.supportFragmentManager.findFragmentByTag("f1") is WallpaperHomeFragment)
        assertEquals(b.getString(R.string.app_name) + "-v1.0", b.text(R.id.version_text))
        // A fresh install shows a diamond count of 20.
        assertEquals("20", b.text(R.id.diamond_count))
        val buttons = listOf(R.id.nav_button, R.id.menu_button, R.id.feedback_button, R.id.activity_button, R.id.watch_ad_button,
            R.id.action_button, R.id.share_app_button, R.id.share_button, R.id.settings_button, R.id.link_button)
        // Each button's result lines up with the button list by position; `opened` consumes the
        // intent, so every entry reflects only its own click.
        assertEquals(listOf("BillingActivity", "ExitActivity", "FeedbackActivity", "FavoritesActivity", "DefaultRewardActivity",
            "PolicyActivity", "SEND", "SEND", "SENDTO:mailto", "VIEW:https"), buttons.map { b.click(it); opened(b) })
        b.onBackPressed()
        // Back on home B does not finish it.
        assertFalse(b.isFinishing)
    }

    @Test
    fun storedCategoryBGivesTheTabs() {
        // The stored JSON list replaces the default tabs, and the second entry is selected.
        prefs().edit().putString("category_b", """[{"cid":"101","cname":"Hot"},{"cid":"7","cname":"Movie"}]""").commit()
        assertEquals("[Hot, Movie] Movie", tabs(homeB().get()))
    }

    @Test
    fun verticalDragStopsSwipingUntilTheFingerLifts() {
        val b = homeB().get()
        val pager = b.findViewById<ViewPager2>(R.id.view_pager)
        fun touch(action: Int, x: Float, y: Float) =
            b.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // 30 px across and 10 px down is mostly horizontal, so swiping stays enabled.
        touch(MotionEvent.ACTION_MOVE, 130f, 110f)
        assertTrue(pager.isUserInputEnabled)
        // Measured from the down point, this is 10 px across and 30 px down, mostly vertical, so
        // the pager stops taking input.
        touch(MotionEvent.ACTION_MOVE, 110f, 130f)
        assertFalse(pager.isUserInputEnabled)
        // Lifting the finger turns swiping back on.
        touch(MotionEvent.ACTION_UP, 110f, 130f)
        assertTrue(pager.isUserInputEnabled)
    }

    @Test
    fun badgeShowsNewFavouritesUntilOpenedAndVipHidesTheVipEntry() {
        // Two new favourites show the badge; the VIP flag hides the VIP entry.
        prefs().edit().putInt("has_new_favorites_count", 2).putBoolean("vip_weekly", true).commit()
        val c = homeB()
        val b = c.get()
        assertEquals(View.GONE, b.findViewById<View>(R.id.vip_entry).visibility)
        assertEquals(View.VISIBLE, b.findViewById<View>(R.id.favorite_badge).visibility)
        b.click(R.id.activity_button)
        // The pause and resume make the screen re-read the count, which opening favourites
        // cleared.
        c.pause().resume()
        assertEquals(View.GONE, b.findViewById<View>(R.id.favorite_badge).visibility)
    }
}
