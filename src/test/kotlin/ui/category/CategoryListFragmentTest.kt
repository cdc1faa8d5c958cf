/*
 * Robolectric tests for the category tab of main screen B. The first test opens the activity,
 * selects tab 0 and checks three things: the tag rows, the banner ad, and the extras sent when a
 * tag row is clicked. The second test builds CategoryListViewModel directly. It checks that the
 * tag list comes from a same-day cache in the wallpaper_setting preferences, or else from the test
 * server, which then refills that cache. Both tests share one Server instance and count the
 * request paths it records.
 */
package ui.category

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.lhonor.ctslydbz.R
import com.google.android.material.tabs.TabLayout
import com.torvalia.wallpaper.MainActivityB
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.ui.WallpaperCategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfigService
import testsupport.Server
import testsupport.clickRow
import testsupport.loadedWhen
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CategoryListFragmentTest {
    companion object {
        /**
         * Reads Server.instance once before any test, so it exists before any activity or view
         * model issues a request.
         */
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The view model reads its day stamp and cached tag JSON from this preference file, so the
     * second test seeds and inspects it here.
     */
    private val settings get() = app.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
    /**
     * Day of the year, 1 to 366, compared against the stored get_tag_list_day.
     */
    private val today get() = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    /**
     * Counts every recorded category request since the server started, so tests compare counts
     * before and after rather than absolute totals.
     */
    private fun categoryRequests() = Server.instance.requests.count { it == "api/categories" }

    @Test
    fun categoryTabListsTagsShowsBannerAndOpensTheTagList() {
        // The test relies on the B layout, whose tab 0 hosts CategoryListFragment.
        MvsApp.mInstance.isPagerB = true
        RemoteConfigService.values["ad_banner_interval"] = 1 // ms: the home header's banner is already older
        val main = Robolectric.buildActivity(MainActivityB::class.java).setup().get()
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<CategoryListFragment>().first()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Both the tag list and the banner arrive asynchronously, so this waits until there are
        // six rows and exactly one view in the ad container.
        assertTrue(loadedWhen { list.adapter!!.itemCount == 6 && fragment.binding.adContainer.childCount == 1 })
        assertEquals(listOf("Nature", "Space", "City"), fragment.viewModel.categories.take(3).map { it.cname })

        // Row 2 is the third tag, so the extras checked below must be those of City.
        clickRow(list, 2)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperCategoryActivity::class.java.name, open.component!!.className)
        assertEquals(-1003, open.getIntExtra("list_category", 0))
        assertEquals(13, open.getIntExtra("list_tag", 0))
        assertEquals("City", open.getStringExtra("list_name"))
    }

    @Test
    fun tagListComesFromTodaysCacheElseFromTheServerWhichRefillsTheCache() {
        // Seeds today's stamp and a one-entry cache, so the first view model must show Cached
        // without another category request.
        settings.edit().putInt("get_tag_list_day", today).putString("get_tag_list", """[{"cid":"7","cname":"Cached"}]""").commit()
        val before = categoryRequests()
        val cached = CategoryListViewModel(app)
        assertTrue(loadedWhen { cached.categories.isNotEmpty() })
        assertEquals(listOf("Cached"), cached.categories.map { it.cname })
        assertEquals(before, categoryRequests())

        // today % 366 + 1 always differs from today: day 40 stores 41, and day 366 wraps to 1, so
        // the cache counts as stale.
        settings.edit().putInt("get_tag_list_day", today % 366 + 1).commit()
        val fetched = CategoryListViewModel(app)
        assertTrue(loadedWhen { fetched.categories.size == 6 })
        // Exactly one new request; after it the stamp is today again and the stored JSON holds the
        // fetched list, which includes Abstract.
        assertEquals(before + 1, categoryRequests())
        assertEquals(today, settings.getInt("get_tag_list_day", 0))
        assertTrue(settings.getString("get_tag_list", "")!!.contains("Abstract"))
    }
}
