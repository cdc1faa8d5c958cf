/*
 * Checks what the splash screen decides on launch: which main screen it opens, the install time it
 * records, and the column count and cache size it derives from the stored column setting. Each
 * launch first closes an interstitial if the splash opens one, so the returned intent is always
 * the screen that follows.
 */
package com.torvalia.wallpaper.ui.splash

import android.content.Context
import android.content.Intent
import app.ratingdialog.WallpaperUsage
import com.torvalia.wallpaper.MainActivity
import com.torvalia.wallpaper.MainActivityB
import com.torvalia.wallpaper.MvsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Server
import testsupport.closeAd
import testsupport.idle
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val app get() = RuntimeEnvironment.getApplication() as MvsApp
    private val settings get() = app.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)

    /** Starts the splash as the launcher does, closes its interstitial if one shows, returns the screen it opens. */
    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs four seconds of main-looper time so the splash's timed work fires before the
        // started screen is read.
        idle(4)
        val next = shadowOf(splash).nextStartedActivity
        // Only an ad screen is closed first; any other screen is returned as it is.
        if (!next.component!!.className.endsWith("InstlActivity")) return next
        closeAd(start(next))
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartRecordsInstallTimeOnceSetsTwoColumnsAndOpensB() {
        assertEquals(MainActivityB::class.java.name, launch().component!!.className)
        val first = settings.getLong("first_install_time", 0)
        assertTrue(first > 0)
        // Two columns give a cache size of 8; the next test shows three columns give 15.
        assertEquals(2, MvsApp.columnCount)
        assertEquals(8, MvsApp.maxCacheSize)
        assertEquals(2, WallpaperUsage.getPrefs(app).getInt("list_col_num", 0))

        // A second launch must leave the recorded install time unchanged.
        launch()
        assertEquals(first, settings.getLong("first_install_time", 0))
    }

    @Test
    fun storedThreeColumnsGiveCacheFifteenAndPagerAOpensA() {
        WallpaperUsage.getPrefs(app).edit().putInt("list_col_num", 3).commit()
        // With isPagerB false the splash opens MainActivity instead of MainActivityB.
        app.isPagerB = false
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
        assertEquals(3, MvsApp.columnCount)
        assertEquals(15, MvsApp.maxCacheSize)
    }
}
