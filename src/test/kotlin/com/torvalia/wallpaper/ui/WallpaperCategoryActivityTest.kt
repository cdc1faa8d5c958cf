/*
 * Checks how the category list screen chooses its title from the category and name extras,
 * depending on whether the app runs the A or the B home screens.
 */
package com.torvalia.wallpaper.ui

import android.content.Intent
import android.widget.TextView
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.MvsApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Server

@RunWith(RobolectricTestRunner::class)
class WallpaperCategoryActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    /**
     * Builds the screen with the two extras and returns its title text; `name` may be null.
     */
    private fun title(category: Int, name: String?): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperCategoryActivity::class.java)
            .putExtra("list_category", category).putExtra("list_name", name)
        val screen = Robolectric.buildActivity(WallpaperCategoryActivity::class.java, intent).setup().get()
        return screen.findViewById<TextView>(R.id.title_text).text.toString()
    }

    @Test
    fun titleFollowsCategoryOnScreenAAndTheGivenNameOnScreenB() {
        val app = RuntimeEnvironment.getApplication()
        MvsApp.mInstance.isPagerB = false
        assertEquals(
            listOf(R.string.featured_wallpapers, R.string.most_popular_wallpapers, R.string._4d, R.string.featured,
                R.string._5d, R.string.loops, R.string.wallpapers).map { app.getString(it) },
            listOf(-1001, -1002, 1, 4, 10, 11, 7).map { title(it, "Cars") }
        )
        MvsApp.mInstance.isPagerB = true
        // On B the given name is used, and a null name falls back to the generic title.
        assertEquals(listOf("Cars", app.getString(R.string.wallpapers)), listOf(title(-1003, "Cars"), title(-1001, null)))
    }
}
