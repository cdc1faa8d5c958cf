/*
 * Shows the home wallpaper list. onCreateView binds the layout to a WallpaperHomeViewModel.
 * onViewCreated then sets up a 6-span grid, refresh and load-more wired to the view model, a share
 * button, and a scroll listener that reports whether the list has scrolled past half a screen
 * height.
 */
package wallpaper.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import cn.lhonor.ctslydbz.databinding.FragmentWallpaperHomeBinding
import com.torvalia.wallpaper.MvsApp
import app.listeners.ShareClickListener
import com.torvalia.wallpaper.display.ScreenUtil
import ui.refresh.RefreshHeaderView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.torvalia.wallpaper.util.MyGridLayoutManager

// 首页壁纸列表 Fragment
class WallpaperHomeFragment : Fragment() {

    /**
     * Sum of every dy passed to the scroll listener, kept for the fragment's lifetime.
     */
    private var scrollOffset = 0
    private lateinit var viewModel: WallpaperHomeViewModel
    private lateinit var binding: FragmentWallpaperHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWallpaperHomeBinding.inflate(layoutInflater, container, false)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(WallpaperHomeViewModel::class.java)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        //RecyclerView 布局
        val gridLayoutManager = MyGridLayoutManager(context, 6)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Spans out of 6. Type 0 takes 6 / MvsApp.columnCount, for example 3 spans for 2
                // columns or 2 spans for 3 columns. Types 1 to 3 fill the row, and any other type
                // takes 2.
                return when (viewModel.adapter.getItemViewType(position)) {
                    0 -> 6 / MvsApp.columnCount
                    1, 2, 3 -> 6
                    else -> 2
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = viewModel.adapter

        // 下拉刷新与加载更多
        binding.refreshLayout.apply {
            setRefreshHeader(RefreshHeaderView(requireContext()))
            setRefreshFooter(ClassicsFooter(this@WallpaperHomeFragment.context))
            // Refresh calls loadData(null), the same call the view model makes when it is created.
            setOnRefreshListener { viewModel.loadData(null) }
            setOnLoadMoreListener { viewModel.loadMore() }
        }.also {
            // Observed with the view lifecycle, so updates stop when the view is destroyed even if
            // the fragment lives on.
            viewModel.loadState.observe(viewLifecycleOwner, RefreshStateObserver(it))
        }
        binding.shareButton.setOnClickListener(ShareClickListener(this,6))

        // Added only on API 23 and above, so scrolledOverHalf is never updated on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    scrollOffset += dy
                    // With a 2000 px screen, for example, this turns true once the offset passes
                    // 1000, and false again when scrolling back to 1000 or less.
                    viewModel.scrolledOverHalf.value = scrollOffset > ScreenUtil.getScreenHeight() / 2
                }
            })
        }
    }
}
