/*
 * Builds a grid RecyclerView in code and binds it to a fragment-scoped HomeViewModel, which holds
 * the items, the adapter and the loading calls. The fragment arguments decide what the view model
 * loads. The first load runs only when the view model has no items. Scrolling down to the end asks
 * for the next page.
 */
package page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.viewmodel.HomeViewModel

/** The wallpaper grid of one category (PAGE_TYPE) / tag (PAGE_TAG) or search (SEARCH_QUERY); loads more at the end. */
class WallpaperListFragment : Fragment() {

    lateinit var viewModel: HomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        val args = arguments
        // Checked before the arguments are applied, so a retained view model that already has
        // items skips the initial load.
        val firstLoad = viewModel.items.isEmpty()
        viewModel.pageType = args?.getInt("PAGE_TYPE", 9) ?: 9
        viewModel.pageTag = args?.getInt("PAGE_TAG", 0) ?: 0
        viewModel.query = args?.getString("SEARCH_QUERY")
        val columns = MvsApp.columnCount.coerceAtLeast(1)
        val layoutManager = GridLayoutManager(requireContext(), columns)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 0 takes one cell and any other type takes the whole row. With 3 columns,
            // three items share a row while any other view type fills all three cells.
            override fun getSpanSize(position: Int): Int =
                if (viewModel.adapter.getItemViewType(position) == 0) 1 else columns
        }
        val list = RecyclerView(requireContext())
        list.layoutManager = layoutManager
        list.adapter = viewModel.adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on a downward scroll that reaches the bottom edge, so upward scrolls
                // and a list that cannot scroll never trigger loadMore.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        if (firstLoad) viewModel.loadData(null)
        return list
    }
}
