/*
 * Robolectric tests for the Popular page of main screen B and the classes behind it. They cover
 * the page's rows, the pull-to-refresh header, and the clicks that open the detail and recent
 * lists. They also cover the grid span rules, HomeViewModel paging down to a footer,
 * WallpaperAdapter's view-count text and the ad row's reload timer. Page tests go through
 * popular(), which builds the activity and waits for the first page; the other tests build
 * HomeViewModel or WallpaperAdapter directly. All tests share one Server instance and its list of
 * requested paths.
 */
package wallpaper.home

import ads.NativeAdLoader
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lhonor.ctslydbz.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torvalia.wallpaper.MainActivityB
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.WallpaperAdapter
import com.torvalia.wallpaper.ui.WallpaperCategoryActivity
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import com.torvalia.wallpaper.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import testsupport.dragBy
import testsupport.loadedWhen
import testsupport.rowNames
import remote.RemoteConfigService
import ui.refresh.RefreshHeaderView

@RunWith(RobolectricTestRunner::class)
class WallpaperHomeFragmentTest {
    companion object {
        /**
         * Reads Server.instance once before any test, so it exists before the first request.
         */
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every path the test server has recorded; the paging test reads it while holding its monitor.
     */
    private val requests get() = Server.instance.requests

    /** Main screen B on its "Popular" page once the first page is in. */
    private fun popular(): Pair<MainActivityB, View> {
        MvsApp.mInstance.isPagerB = true
        val main = Robolectric.buildActivity(MainActivityB::class.java).setup().get()
        val page = main.supportFragmentManager.fragments.filterIsInstance<WallpaperHomeFragment>().first().requireView()
        // A single item does not count as loaded; this waits until the adapter holds more than one
        // row.
        assertTrue(loadedWhen { (page.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 1 })
        return main to page
    }

    @Test
    fun popularPageShowsHeaderWallpapersAndAdRowRefreshesOnPullAndOpensDetailAndRecent() {
        val (main, page) = popular()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        val items = (list.adapter as WallpaperAdapter).items
        // 22 rows: rowNames gives HDR for the header at index 0, wallpapers from index 1, and an
        // AD row at index 13.
        assertEquals(22, items.size)
        assertEquals(listOf("HDR", "Mountain Lake", "Movie Night"), rowNames(items).take(3))
        assertEquals("AD", rowNames(items)[13])

        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }
            .filterIsInstance<RefreshHeaderView>().first().findViewById<ImageView>(R.id.img)
        // A 30-pixel pull only turns the header's arrow image to 180 degrees. The 200-pixel pull
        // that follows goes far enough to start the spin animation and a request for page 1.
        dragBy(refresh, 30f)
        assertEquals(180f, spinner.rotation)
        // Only requests recorded after this index count, so the page-1 request made at start-up
        // cannot satisfy the wait.
        val before = requests.size
        dragBy(refresh, 200f)
        assertNotNull(spinner.animation)
        assertTrue(loadedWhen { "api/wallpapers?type=9&tag=0&page=1" in requests.drop(before) })

        // Row 2 holds the second wallpaper, so the detail intent must carry that same item and
        // category 1.
        clickRow(list, 2)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(LiveWallpaperDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("Movie Night", (detail.getSerializableExtra("wallpaper_data") as WallpaperItemData).name)
        assertEquals(1, detail.getIntExtra("wallpaper_category", 0))

        // Clicks the header row, then the header's first child TextView, which must start the
        // recent list.
        clickRow(list, 0)
        ((list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0) as TextView).performClick()
        val recent = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperCategoryActivity::class.java.name, recent.component!!.className)
        assertEquals(-1001, recent.getIntExtra("list_category", 0))
    }

    @Test
    fun gridSpansFollowColumnCountAndFullRowsForHeaderAdAndFooter() {
        val (_, page) = popular()
        val lookup = (page.findViewById<RecyclerView>(R.id.recycler_view).layoutManager as GridLayoutManager).spanSizeLookup
        // The lookup is fetched once and the column count is changed afterwards, so it must read
        // MvsApp.columnCount on every call. Spans total 6: with 3 columns a wallpaper takes 6/3 =
        // 2, and with 2 columns 6/2 = 3. The header (0) and the AD row (13) span all 6.
        MvsApp.columnCount = 3
        assertEquals(listOf(6, 2, 6), listOf(0, 1, 13).map { lookup.getSpanSize(it) })
        MvsApp.columnCount = 2
        assertEquals(3, lookup.getSpanSize(1))
    }

    @Test
    fun pagingStopsAtTheFooterAfterTheLastShortPage() {
        // Built without a view, so paging runs only through the explicit loadData and loadMore
        // calls below.
        val vm = HomeViewModel(app)
        vm.loadData(null)
        assertTrue(loadedWhen { vm.loadState.value == HomeViewModel.STATE_REFRESHED })
        // The first page gives 21 items. The second, shorter page adds 11 rows ending in FOOT, 32
        // in all, and sets STATE_NO_MORE.
        assertEquals(21, vm.items.size)
        vm.loadMore()
        assertTrue(loadedWhen { vm.loadState.value == HomeViewModel.STATE_NO_MORE })
        assertEquals(32, vm.items.size)
        assertEquals("FOOT", rowNames(vm.items).last())
        // Index 31 is the last row, the footer, whose view type is 2.
        assertEquals(2, vm.adapter.getItemViewType(31))
        // Counts while holding the list's monitor, since the server may add to it from another
        // thread.
        fun listRequests() = synchronized(requests) { requests.count { it.startsWith("api/wallpapers") } }
        val before = listRequests()
        vm.loadMore()
        // No state change signals an ignored loadMore, so a fixed 300 ms pause gives any stray
        // request time to appear before asserting that none did.
        Thread.sleep(300)
        assertEquals(before, listRequests())
        assertEquals(32, vm.items.size)
    }

    @Test
    fun viewCountsShowThousandsBelowTenThousandInFullAndHideWhenNegative() {
        // Views 12999, 9999 and -1: 12999 must show as 12k (rounded down, not 13k), 9999 stays in
        // full, and -1 hides the count.
        val items = mutableListOf(12999, 9999, -1).map { WallpaperItemData(views = it) }.toMutableList()
        val adapter = WallpaperAdapter(items)
        val shown = items.indices.map { i ->
            val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.views).let { if (it.visibility == View.VISIBLE) it.text.toString() else "hidden" }
        }
        assertEquals(listOf("12k", "9999", "hidden"), shown)
    }

    @Test
    fun adRowLoadsAgainOnlyAfterTheRemoteRefreshSeconds() {
        // With a 30-second refresh, a holder last loaded 5 s ago must not load again, while one
        // loaded 31 s ago must. The test takes a non-null NativeAdLoader.instance as the sign that
        // a new load started.
        RemoteConfigService.values["list_native_refresh_time"] = 30
        val holder = WallpaperAdapter(mutableListOf()).onCreateViewHolder(FrameLayout(app), 1) as WallpaperAdapter.AdHolder
        // Cleared so that only a load started by bindAd below can set it.
        NativeAdLoader.instance = null
        // lastLoadTime is written directly to place the previous load 5 s, and later 31 s, in the
        // past.
        holder.lastLoadTime = System.currentTimeMillis() - 5_000
        holder.bindAd(WallpaperItemData())
        assertNull(NativeAdLoader.instance)
        holder.lastLoadTime = System.currentTimeMillis() - 31_000
        holder.bindAd(WallpaperItemData())
        assertNotNull(NativeAdLoader.instance)
    }
}
