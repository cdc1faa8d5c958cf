/*
 * Loads wallpaper pages through WallpaperApi into the items list its WallpaperAdapter was built
 * with, and reports each outcome through loadState. loadData restarts at page 1 and loadMore asks
 * for the page after the last one loaded. A single loading flag drops any request made while
 * another is in flight. Header, ad and footer rows are inserted as marker items, and a tap opens
 * the detail screen for the item at that position.
 */
package com.torvalia.wallpaper.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.WallpaperApi
import com.torvalia.wallpaper.IntentUtil
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.model.WallpaperListBean
import com.torvalia.wallpaper.ui.WallpaperAdapter
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import com.torvalia.wallpaper.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.launch

/**
 * A paged wallpaper list from the content server: pageType (9 = home, -1001 recent, -1003 tag, else a
 * category id), pageTag, or a search query. The home list gets a header row; every AD_EVERY wallpapers
 * an ad row follows; the last page gets a footer row.
 */
open class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Must be set before the first load for page 1 to start with the header row.
     */
    var homeMode = false
    var pageType = 9
    var pageTag = 0
    /**
     * When non-null, the search endpoint is used and pageType and pageTag are ignored.
     */
    var query: String? = null

    val items = ArrayList<WallpaperItemData>()
    val adapter = WallpaperAdapter(items)
    /** The last load's outcome, one of the STATE_ constants. */
    val loadState = MutableLiveData<Int>()
    val scrolledOverHalf = MutableLiveData(false)

    /**
     * The last page loaded successfully; it only changes after a successful response.
     */
    private var page = 1
    private var loading = false
    /**
     * Set when a page comes back short, and cleared only by a successful reload of page 1.
     */
    private var noMore = false

    init {
        // Positions outside the list are ignored.
        adapter.onItemClick = { pos -> items.getOrNull(pos)?.let { openDetail(it) } }
    }

    /**
     * arg is ignored; every call reloads from page 1.
     */
    fun loadData(arg: Any?) = load(1)

    fun loadMore() {
        // After the last page, this only re-reports STATE_NO_MORE without sending a request.
        if (noMore) loadState.value = STATE_NO_MORE else load(page + 1)
    }

    private fun load(pageNumber: Int) {
        // A request made while one is in flight is dropped, not queued.
        if (loading) return
        loading = true
        viewModelScope.launch {
            val result: WallpaperListBean? = try {
                val q = query
                if (q != null) WallpaperApi.search(q, pageNumber) else WallpaperApi.getWallpapers(pageType, pageTag, pageNumber)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Cleared before the checks, so an error leaves the next request free to run.
            loading = false
            val data = result?.data
            // On failure the rows, page and noMore stay as they were, so the next loadMore asks
            // for the same page again.
            if (result == null || result.code != 0 || data == null) {
                loadState.value = STATE_ERROR
                return@launch
            }
            // Clearing waits for a successful first page, so a failed refresh keeps the old rows.
            if (pageNumber == 1) {
                items.clear()
                noMore = false
                if (homeMode) items.add(WallpaperItemData(isHomeHeader = true))
            }
            page = pageNumber
            data.forEachIndexed { i, wp ->
                items.add(wp)
                // Ads are counted within each page. With AD_EVERY 12 and a full page of 20, one ad
                // row follows the 12th item, giving 21 rows, and the last 8 items don't carry over
                // into the next page's count.
                if ((i + 1) % AD_EVERY == 0) items.add(WallpaperItemData(hasAd = true))
            }
            // A page shorter than PAGE_SIZE marks the end: 20 items allow another page, while 19
            // add the footer. After a full last page, the next, empty response adds the footer.
            if (data.size < PAGE_SIZE) {
                noMore = true
                items.add(WallpaperItemData(isFooter = true))
            }
            adapter.notifyDataSetChanged()
            // The end wins over the page kind, so a single short first page reports STATE_NO_MORE,
            // not STATE_REFRESHED.
            loadState.value = if (noMore) STATE_NO_MORE else if (pageNumber == 1) STATE_REFRESHED else STATE_LOADED_MORE
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val AD_EVERY = 12
        const val STATE_REFRESHED = 1
        const val STATE_LOADED_MORE = 2
        const val STATE_NO_MORE = 3
        const val STATE_ERROR = 4

        /** Opens the detail screen (static for type 3, live otherwise; extras wallpaper_data, wallpaper_category = type). */
        @JvmStatic
        fun openDetail(wp: WallpaperItemData) {
            // Only type 3 opens the static screen; types 1, 2 and any other value open the live
            // screen.
            val screen = if (wp.type == 3) WallpaperDetailActivity::class.java else LiveWallpaperDetailActivity::class.java
            // Built on the application instance, so no activity reference is needed to open the
            // screen.
            val intent = Intent(MvsApp.mInstance, screen)
            intent.putExtra("wallpaper_data", wp)
            intent.putExtra("wallpaper_category", wp.type)
            IntentUtil.startFromApp(intent)
        }
    }
}
