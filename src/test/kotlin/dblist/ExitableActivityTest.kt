/*
 * Covers the favourites and history lists kept in WallpaperDb: toggling the favourite on detail
 * screens, saving to history, the order the lists show, opening a row, and the delete-all dialog.
 * Both lists are cleared before each test. The has_new_favorites_count preference counts additions
 * until the favourites screen resets it to zero. Saves run in the background, so each check waits
 * for the view model's state to change.
 */
package dblist

import android.content.Context
import android.content.Intent
import android.view.View
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.db_list_wallpaper.favroties.FavoritesActivity
import com.torvalia.wallpaper.ui.db_list_wallpaper.history.HistoryActivity
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Server
import testsupport.clickRow
import testsupport.listIn
import testsupport.loadedWhen

@RunWith(RobolectricTestRunner::class)
class ExitableActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = WallpaperDb.get()
    /**
     * Returns -1 when the counter was never written.
     */
    private fun newFavorites() = app.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE).getInt("has_new_favorites_count", -1)
    /**
     * Ids in the order the store returns them.
     */
    private fun stored(list: Int) = db.list(list).map { it.id }

    private fun detail(id: Int): LiveWallpaperDetailActivity {
        // Only id and type are set, and the category extra is 1.
        val wp = WallpaperItemData(id = id, type = 1)
        val intent = Intent(app, LiveWallpaperDetailActivity::class.java).putExtra("wallpaper_data", wp).putExtra("wallpaper_category", 1)
        return Robolectric.buildActivity(LiveWallpaperDetailActivity::class.java, intent).setup().get()
    }

    /** Taps the detail screen's favourite button and waits for the store. */
    private fun LiveWallpaperDetailActivity.toggleFavorite() {
        val was = viewModel.favoriteState.value
        findViewById<View>(R.id.action_button).performClick()
        // Waits for the state to flip and for saveInProgress to drop, so a following toggle never
        // overlaps a pending save.
        assertTrue(loadedWhen { viewModel.favoriteState.value != was && !viewModel.saveInProgress })
    }

    @Before
    fun empty() = listOf(WallpaperDb.HISTORY, WallpaperDb.FAVORITES).forEach { db.clear(it) }

    @Test
    fun favouritesAndHistoryListStoredWallpapersAndDeleteAllEmptiesOne() {
        val first = detail(1)
        val second = detail(2)
        first.toggleFavorite()
        second.toggleFavorite()
        // Each addition raises the counter by one.
        assertEquals(2, newFavorites())
        first.viewModel.saveWallpaper(WallpaperDb.HISTORY)
        assertTrue(loadedWhen { stored(WallpaperDb.HISTORY).isNotEmpty() })

        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        // Newest first: 2 was added after 1.
        assertEquals(listOf(2, 1), favorites.items.map { it.id })
        // Opening the favourites screen resets the counter to zero.
        assertEquals(0, newFavorites())
        assertEquals(listOf(1), Robolectric.buildActivity(HistoryActivity::class.java).setup().get().items.map { it.id })

        // Row 1 is the earlier favourite, id 1.
        clickRow(listIn(favorites.window.decorView)!!, 1)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LiveWallpaperDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(1, (opened.getSerializableExtra("wallpaper_data") as WallpaperItemData).id)

        second.toggleFavorite()
        // After the second toggle removes 2, a newly built screen lists only 1.
        assertEquals(listOf(1), Robolectric.buildActivity(FavoritesActivity::class.java).setup().get().items.map { it.id })

        favorites.showDeleteAllDialog()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's clear row empties the screen's items and dismisses the dialog.
        dialog.findViewById<View>(R.id.clear).performClick()
        assertTrue(favorites.items.isEmpty())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun favouriteTappedTwiceIsRemovedAgainAndCountedOnce() {
        val screen = detail(3)
        screen.toggleFavorite()
        assertEquals(listOf(3), stored(WallpaperDb.FAVORITES))
        screen.toggleFavorite()
        assertFalse(screen.viewModel.favoriteState.value!!)
        assertTrue(stored(WallpaperDb.FAVORITES).isEmpty())
        // Removal does not lower the counter, so it still counts the one addition.
        assertEquals(1, newFavorites())
    }

    @Test
    fun applyingTwiceKeepsOneHistoryRowAndDeleteAllLeavesTheOtherList() {
        val screen = detail(4)
        screen.toggleFavorite()
        // Saves the same wallpaper twice; the sleep gives the second save time to land before the
        // check that history still holds one row.
        repeat(2) { screen.viewModel.saveWallpaper(WallpaperDb.HISTORY) }
        assertTrue(loadedWhen { stored(WallpaperDb.HISTORY).isNotEmpty() })
        Thread.sleep(200)
        assertEquals(listOf(4), stored(WallpaperDb.HISTORY))

        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        history.showDeleteAllDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clear).performClick()
        assertTrue(stored(WallpaperDb.HISTORY).isEmpty())
        // Deleting all history leaves the favourites untouched.
        assertEquals(listOf(4), stored(WallpaperDb.FAVORITES))
    }
}
