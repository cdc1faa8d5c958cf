/*
 * Maps each load state from HomeViewModel to the refresh layout's finish calls, so whichever
 * animation is running stops.
 */
package wallpaper.home

import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torvalia.wallpaper.viewmodel.HomeViewModel

/** Ends the pull-to-refresh / load-more animation once a load finishes (no-more-data on the last page). */
class RefreshStateObserver(private val layout: SmartRefreshLayout) : Observer<Int> {
    override fun onChanged(value: Int) {
        val ok = value != HomeViewModel.STATE_ERROR
        layout.finishRefresh(ok)
        // Both finish calls run for every state. For example, STATE_ERROR gives
        // finishRefresh(false) and finishLoadMore(false).
        if (value == HomeViewModel.STATE_NO_MORE) layout.finishLoadMoreWithNoMoreData() else layout.finishLoadMore(ok)
    }
}
