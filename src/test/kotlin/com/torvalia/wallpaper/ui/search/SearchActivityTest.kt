/*
 * Drives a search end to end: types a query, taps Search, builds the results screen from the
 * intent the search screen recorded, checks its rows and the request sent, then opens a row's
 * detail, backs out of the results and cancels the search. Each next screen is built by hand from
 * a recorded intent, so the steps must run in this order.
 */
package com.torvalia.wallpaper.ui.search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.WallpaperAdapter
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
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
import testsupport.clickRow
import testsupport.listIn
import testsupport.loadedWhen
import testsupport.rowNames
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    /**
     * Walks the view tree depth first, parent before children, so a search over the result finds
     * the topmost match first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Matches exact text and skips EditText, so the query field never counts as a Search or Cancel
     * label; throws NoSuchElementException if no view matches.
     */
    private fun Activity.tap(text: String) = views(window.decorView).first { it is TextView && it !is EditText && it.text == text }.performClick()

    @Test
    fun searchShowsMatchingWallpapersOpensDetailBacksOutAndCancelReturnsCanceled() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        views(search.window.decorView).filterIsInstance<EditText>().first().setText("an")
        search.tap("Search")
        val result = start(shadowOf(search).nextStartedActivity)
        val list = listIn(result.window.decorView)!!
        // Results load in the background; this waits until the adapter holds at least one row.
        assertTrue(loadedWhen { (list.adapter?.itemCount ?: 0) > 0 })
        val items = (list.adapter as WallpaperAdapter).items
        // rowNames maps the footer row to FOOT, so five named matches are followed by the footer.
        assertEquals(listOf("Nebula Ocean Waves", "Anime Sky", "Candy Land", "Lantern Festival", "Ice Planet", "FOOT"), rowNames(items))
        assertTrue("api/search?q=an&page=1" in Server.instance.requests)

        // Position 1 is Anime Sky in the list checked above.
        clickRow(list, 1)
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveWallpaperDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("Anime Sky", (detail.getSerializableExtra("wallpaper_data") as WallpaperItemData).name)
        result.tap("Back")
        assertTrue(result.isFinishing)

        search.tap("Cancel")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).resultCode)
        assertTrue(search.isFinishing)
    }
}
