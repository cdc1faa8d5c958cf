/*
 * Opens the feedback, settings and terms screens from the two home screens and checks that each
 * one's back button finishes it and that its title is right. Only the feedback screen's action is
 * pressed, and it must start a mailto send.
 */
package com.torvalia.wallpaper

import cn.lhonor.ctslydbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Server
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class SimpleScreenActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    @Test
    fun menuScreensOpenFromTheHomeScreensAndCloseOnBack() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = Robolectric.buildActivity(MainActivityB::class.java).setup().get()
        // Pairs of home screen and the button that opens the screen under test.
        val screens = listOf(a to R.id.feedback, a to R.id.setting, b to R.id.action_button)
        val titles = screens.map { (home, button) ->
            home.click(button)
            val screen = start(shadowOf(home).nextStartedActivity)
            if (screen is FeedbackActivity) {
                screen.click(R.id.screen_action)
                assertEquals("SENDTO:mailto", opened(screen))
            }
            // The title is read after back has finished the screen, which still holds its views.
            screen.click(R.id.screen_back)
            assertTrue(screen.isFinishing)
            screen.text(R.id.screen_title)
        }
        assertEquals(listOf("Feedback", "Settings", "Terms of use"), titles)
    }
}
