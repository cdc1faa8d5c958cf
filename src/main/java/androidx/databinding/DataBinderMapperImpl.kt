/*
 * Maps layout ids to binding classes. Each entry pairs a layout resource, its tag name and a
 * constructor reference, and every lookup walks that list. getDataBinder checks that the root's
 * tag matches the layout before building the binding, getLayoutId looks up the id from a tag, and
 * convertBrIdToString names binding variable ids by position.
 */
package androidx.databinding

import android.view.View
import cn.lhonor.ctslydbz.R
import cn.lhonor.ctslydbz.databinding.AdsPartScreenViewBinding
import cn.lhonor.ctslydbz.databinding.FragmentWallpaperHomeBinding
import cn.lhonor.ctslydbz.databinding.RtbNativeInstlBinding
import databinding.ActivityMainBBinding
import databinding.ActivityMainBinding
import databinding.ActivityWallpaperCategoryBinding
import databinding.AdsLayoutBannerBinding
import databinding.AdsLayoutBinding
import databinding.AdsLayoutContentBinding
import databinding.CategoryListBinding
import databinding.LayoutDetailBottomBinding
import databinding.LayoutTitleBarBinding
import databinding.WallpaperDetailBinding
import app.ads.databinding.AdsActivityOpenBinding
import app.ads.databinding.AdsActivityRewardBinding

/**
 * What the data-binding compiler would generate: DataBindingUtil asks it for the binding of a layout.
 * Binding layouts are plain layouts whose root carries the tag "layout/<name>_0".
 */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * create takes the optional component and the layout's root view, matching the constructors of
     * the binding classes.
     */
    private class Entry(val layoutId: Int, val name: String, val create: (DataBindingComponent?, View) -> ViewDataBinding)

    /**
     * One binding class may serve several layouts; the three ads_part_screen_view sizes all share
     * AdsPartScreenViewBinding. A layout missing from this list gets no binding.
     */
    private val entries = listOf(
        Entry(R.layout.activity_main, "activity_main", ::ActivityMainBinding),
        Entry(R.layout.activity_main_b, "activity_main_b", ::ActivityMainBBinding),
        Entry(R.layout.activity_wallpaper_category, "activity_wallpaper_category", ::ActivityWallpaperCategoryBinding),
        Entry(R.layout.layout_title_bar, "layout_title_bar", ::LayoutTitleBarBinding),
        Entry(R.layout.activity_live_wallpaper_detail, "activity_live_wallpaper_detail", ::WallpaperDetailBinding),
        Entry(R.layout.layout_detail_bottom, "layout_detail_bottom", ::LayoutDetailBottomBinding),
        Entry(R.layout.ads_activity_instl, "ads_activity_instl", ::AdsLayoutBinding),
        Entry(R.layout.ads_activity_open, "ads_activity_open", ::AdsActivityOpenBinding),
        Entry(R.layout.ads_activity_reward, "ads_activity_reward", ::AdsActivityRewardBinding),
        Entry(R.layout.ads_layout_content, "ads_layout_content", ::AdsLayoutContentBinding),
        Entry(R.layout.ads_layout_banner, "ads_layout_banner", ::AdsLayoutBannerBinding),
        Entry(R.layout.ads_part_screen_view_large, "ads_part_screen_view_large", ::AdsPartScreenViewBinding),
        Entry(R.layout.ads_part_screen_view_medium, "ads_part_screen_view_medium", ::AdsPartScreenViewBinding),
        Entry(R.layout.ads_part_screen_view_small, "ads_part_screen_view_small", ::AdsPartScreenViewBinding),
        Entry(R.layout.fragment_category_list, "fragment_category_list", ::CategoryListBinding),
        Entry(R.layout.fragment_wallpaper_home, "fragment_wallpaper_home", ::FragmentWallpaperHomeBinding),
        Entry(R.layout.rtb_native_instl, "rtb_native_instl", ::RtbNativeInstlBinding),
    )

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        // An unknown layout id returns null instead of failing.
        val entry = entries.firstOrNull { it.layoutId == layoutId } ?: return null
        val tag = view.tag
        // A root without the expected tag throws IllegalArgumentException. For example, layout
        // activity_main needs the tag layout/activity_main_0.
        require(tag == "layout/${entry.name}_0") { "The tag for ${entry.name} is invalid. Received: $tag" }
        return entry.create(component, view)
    }

    /**
     * Layouts inflated to several root views get no binding: this overload always returns null.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * Returns 0 for an unknown or null tag, since no entry's tag string equals null.
     */
    override fun getLayoutId(tag: String?): Int = entries.firstOrNull { tag == "layout/${it.name}_0" }?.layoutId ?: 0

    /**
     * Id 0 is named _all and ids 1 to 3 name the listed variables in order; any other id gives
     * null.
     */
    override fun convertBrIdToString(localId: Int): String? =
        listOf("_all", "title", "viewModel", "vm").getOrNull(localId)
}
