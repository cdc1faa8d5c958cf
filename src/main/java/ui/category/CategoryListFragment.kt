/*
 * Shows the category list and a banner ad above it. onCreateView inflates the binding, gets a
 * fragment-scoped CategoryListViewModel and binds it to the layout. onViewCreated then attaches
 * the ViewModel's adapter to the RecyclerView and sets up pull-to-refresh. On every resume a
 * banner is requested if enough time has passed since AdSession's recorded last banner time. Both
 * lateinit fields are assigned in onCreateView, which runs before the other two callbacks use
 * them.
 */
package ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import databinding.CategoryListBinding
import com.torvalia.wallpaper.MvsApp
import app.ratingdialog.AdConfig
import ui.refresh.RefreshHeaderView
import ads.AdManager
import app.ads.AdSession

class CategoryListFragment : Fragment() {

    lateinit var binding: CategoryListBinding

    lateinit var viewModel: CategoryListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryListBinding.inflate(layoutInflater, container, false)
        // ViewModelProvider(this) keeps one ViewModel per fragment scope across recreation, so its
        // init load does not repeat on rotation.
        viewModel = ViewModelProvider(this).get(CategoryListViewModel::class.java)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // 检查是否需要显示广告
        val currentTime = System.currentTimeMillis()

        // 超过配置的时间间隔（未配置时为30秒）则显示广告
        val bannerInterval = AdConfig.getInstance().config.getLong("ad_banner_interval")
        // A missing or non-positive configured interval falls back to 30000 ms. For example, with
        // the fallback and a last banner 10 s ago, 10000 > 30000 is false and no ad loads; with a
        // 60000 ms interval and 90 s elapsed, it loads.
        if (currentTime - AdSession.getInstance().lastBanner > (if (bannerInterval <= 0L) 30000L else bannerInterval)) {
            // 加载并显示广告
            if (AdManager.instance == null) {
                // Creates the shared AdManager lazily the first time any caller needs it.
                AdManager.instance = AdManager()
            }
            val adManager = AdManager.instance!!
            adManager.loadBanner(requireContext()) { adView ->
                if (adView != null) {
                    // 添加广告视图到容器
                    binding.adContainer.removeAllViews()
                    // 确保 AdView 没有父视图
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeAllViews()
                    }
                    // Turns a 52 dp height into pixels, rounding to nearest; at density 2.75 that
                    // is 52 × 2.75 + 0.5 = 143.5, which truncates to 143 px.
                    val density = MvsApp.mInstance.resources.displayMetrics.density

                    binding.adContainer.addView(
                        adView, ViewGroup.LayoutParams.MATCH_PARENT, (density * 52 + 0.5f).toInt()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置adapter
        binding.recyclerView.adapter = viewModel.adapter

        val refreshLayout = binding.refreshLayout
        // 配置下拉刷新
        refreshLayout.setRefreshHeader(RefreshHeaderView(requireContext()))
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        // Refresh does not reload any data; it only closes the header after 1300 ms.
        refreshLayout.setOnRefreshListener { refreshLayout.finishRefresh(1300) }
    }
}
