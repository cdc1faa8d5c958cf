/*
 * Data-binding classes for three layouts. Each looks up its views by id once, when constructed,
 * and exposes them as fields. Setting a variable directly, or through setVariable with its BR id,
 * stores it and calls changed(); setVariable returns true only for the id it handles.
 * RtbNativeInstlBinding copies the native ad's text and images into its views in bind().
 */
package cn.lhonor.ctslydbz.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import cn.lhonor.ctslydbz.BR
import cn.lhonor.ctslydbz.R
import com.bumptech.glide.Glide
import com.melrenia.rtb.ad.view.base.BaseNativeViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import databinding.BaseBinding
import wallpaper.home.WallpaperHomeViewModel

/** layout/fragment_wallpaper_home */
class FragmentWallpaperHomeBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val shareButton: TextView = root.findViewById(R.id.share_button)
    var viewModel: WallpaperHomeViewModel? = null
        set(value) {
            field = value
            // Every assignment calls changed(), even when the value is the same.
            changed()
        }

    /**
     * Returns whether variableId was viewModel; a value of another type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.viewModel).also { if (it) viewModel = value as WallpaperHomeViewModel? }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWallpaperHomeBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper_home, parent, attachToParent)
    }
}

/** layout/ads_part_screen_view_large, _medium and _small; the creative itself is added by PartScreenAdView. */
class AdsPartScreenViewBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    @JvmField val adTip: TextView = root.findViewById(R.id.ad_tip)
}

/** layout/rtb_native_instl (the RTB native view's layout); variable vm fills the native assets. */
class RtbNativeInstlBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    @JvmField val clickArea: LinearLayout = root.findViewById(R.id.click_area)
    @JvmField val rtbImage: ImageView = root.findViewById(R.id.rtb_image)
    @JvmField val icon: ImageView = root.findViewById(R.id.icon)
    @JvmField val rtbTitle: TextView = root.findViewById(R.id.rtb_title)
    @JvmField val rtbDesc: TextView = root.findViewById(R.id.rtb_desc)
    @JvmField val rtbCta: TextView = root.findViewById(R.id.rtb_cta)
    @JvmField val close: ImageView = root.findViewById(R.id.close)
    private var vm: BaseNativeViewModel? = null

    fun setVm(value: BaseNativeViewModel?) {
        vm = value
        changed()
    }

    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.vm).also { if (it) setVm(value as BaseNativeViewModel?) }

    override fun bind() {
        // With no vm set nothing is bound, and the views keep their last contents.
        val m = vm ?: return
        rtbTitle.text = m.title
        rtbDesc.text = m.desc
        // cta, image and icon are optional and a null leaves the previous content, while title and
        // desc are always written.
        m.cta?.let { rtbCta.text = it }
        // Glide.with(view) ties each load to that view's lifecycle.
        m.imageUrl?.let { Glide.with(rtbImage).load(it).into(rtbImage) }
        m.iconUrl?.let { Glide.with(icon).load(it).into(icon) }
    }
}
