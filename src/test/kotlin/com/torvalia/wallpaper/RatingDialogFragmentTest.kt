/*
 * Checks the rating prompt on both home screens: when it appears, the tip for each star count,
 * what each rating does, and that a rated user is never prompted again. `rate` sets the stars and
 * presses the submit button; analytics events are read from `AnalyticsTracker.eventNames`.
 */
package com.torvalia.wallpaper

import android.app.Dialog
import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ratingdialog.AnalyticsTracker
import app.ratingdialog.RatingPrompt
import cn.lhonor.ctslydbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.Server
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    /**
     * Null while no dialog fragment with the prompt's tag is attached, which the tests use to
     * check that no prompt is shown.
     */
    private fun prompt(a: FragmentActivity): Dialog? =
        (a.supportFragmentManager.findFragmentByTag(RatingDialogFragment.TAG) as DialogFragment?)?.dialog

    private fun Dialog.rate(stars: Int) {
        findViewById<RatingBar>(R.id.rating_bar).rating = stars.toFloat()
        findViewById<View>(R.id.rating).performClick()
        // Idles so the click's toast, preference write and dismissal take effect before asserting.
        idle(0)
    }

    @Test
    fun settingAWallpaperArmsThePromptOnHomeBAndFiveStarsOpenTheStore() {
        RatingPrompt.arm() // what the detail screen calls once the live-wallpaper chooser opened
        val c = Robolectric.buildActivity(MainActivityB::class.java).setup()
        val b = c.get()
        // Because it was armed, home B shows the prompt as soon as it is set up.
        val dialog = prompt(b)!!
        dialog.rate(5)
        val store = org.robolectric.Shadows.shadowOf(b).nextStartedActivity
        // Five stars open the store app for this app's own package.
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=" + b.packageName, store.dataString)
        assertFalse(dialog.isShowing)
        assertTrue(prefs().getBoolean("has_rating", false))
        // Event names follow "rateus_rate_click_<stars>_<home a or b>".
        assertEquals("rateus_rate_click_5_b", AnalyticsTracker.eventNames.last())
        c.pause().resume()
        idle(0)
        // Once rated, a resume of home B does not bring the prompt back.
        assertNull(prompt(b))
    }

    @Test
    fun eachStarCountShowsItsTipNoStarsStaysOpenOneToFourThankAndClose() {
        mvs.isPagerB = false
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.click(R.id.rate)
        val dialog = prompt(a)!!
        // Indexed by star count: 0 gives the plain "give stars" text, and 1 to 5 their own tips.
        val tips = listOf(R.string.give_stars, R.string.rating_1_tips, R.string.rating_2_tips, R.string.rating_3_tips, R.string.rating_4_tips, R.string.rating_5_tips)
        for (n in 0..5) {
            dialog.findViewById<RatingBar>(R.id.rating_bar).rating = n.toFloat()
            assertEquals(a.getString(tips[n]), dialog.findViewById<android.widget.TextView>(R.id.rating_tips).text.toString())
        }
        // Clears earlier starts, so the final `opened` check sees only what rating did.
        drain(a)
        // Zero stars only toast a reminder; the dialog stays open and nothing is stored.
        dialog.rate(0)
        assertEquals(a.getString(R.string.give_stars_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(prefs().getBoolean("has_rating", false))
        // Three stars thank the user, close the dialog and mark the app rated, but open no store.
        dialog.rate(3)
        assertEquals(a.getString(R.string.get_rating_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        assertTrue(prefs().getBoolean("has_rating", false))
        assertEquals(listOf("rateus_rate_click_0_a", "rateus_rate_click_3_a"), AnalyticsTracker.eventNames.takeLast(2))
        assertNull(opened(a))
    }

    @Test
    fun homeAPromptsWhileArmedButNeverOnceRated() {
        RatingPrompt.arm()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, prefs().getInt("rating_show_count", 0))
        // Showing the prompt counts one show and clears the armed flag.
        assertFalse(prefs().getBoolean("need_show_rating", true))
        prompt(c.get())!!.findViewById<View>(R.id.rating_close).performClick()
        prefs().edit().putBoolean("has_rating", true).commit()
        // With `has_rating` set, arming leaves the flag false.
        RatingPrompt.arm()
        assertFalse(prefs().getBoolean("need_show_rating", true))
        // Even with the flag forced true, a resume shows no prompt and clears the flag again.
        prefs().edit().putBoolean("need_show_rating", true).commit()
        c.pause().resume()
        idle(0)
        assertNull(prompt(c.get()))
        assertFalse(prefs().getBoolean("need_show_rating", true))
    }
}
