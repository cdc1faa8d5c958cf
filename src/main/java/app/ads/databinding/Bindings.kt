/*
 * Two binding classes, for the open and reward ad screens, find their views by id at construction
 * and hold a view model. Setting the model calls changed() on the base binding. bind() passes this
 * binding and the model to AdsLayoutContentBinding, which draws the shared ad content.
 */
package app.ads.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.ads.open.AdsOpenViewModel
import app.ads.reward.AdsRewardViewModel
import cn.lhonor.ctslydbz.BR
import cn.lhonor.ctslydbz.R
import databinding.AdsLayoutContentBinding
import databinding.BaseBinding

/** layout/ads_activity_open; a click on the install button goes to the view model, as the layout binds it. */
class AdsActivityOpenBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root, 4) {
    /**
     * The content binding is built on the included ad_content view, so it works inside this root's
     * view tree.
     */
    @JvmField val adContent = AdsLayoutContentBinding(c, root.findViewById(R.id.ad_content))
    @JvmField val adTip: TextView = root.findViewById(R.id.ad_tip)
    @JvmField val appNameText: TextView = root.findViewById(R.id.app_name_text)
    @JvmField val closeButton: TextView = root.findViewById(R.id.close_button)
    @JvmField val clickArea: TextView = root.findViewById(R.id.click_area)
    private var vm: AdsOpenViewModel? = null

    init {
        // The listener reads vm at click time, so a click before setViewModel, or after vm is set
        // to null, does nothing.
        clickArea.setOnClickListener { vm?.onAdClick(it) }
    }

    fun setViewModel(viewModel: AdsOpenViewModel?) {
        vm = viewModel
        changed()
    }

    /**
     * Returns true only for BR.viewModel. The cast throws if the value is neither an
     * AdsOpenViewModel nor null.
     */
    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.viewModel).also { if (it) setViewModel(value as AdsOpenViewModel?) }

    override fun bind() = adContent.bindAd(this, vm)
}

/** layout/ads_activity_reward; a click on the install button goes to the view model, as the layout binds it. */
class AdsActivityRewardBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root, 4) {
    @JvmField val adContent = AdsLayoutContentBinding(c, root.findViewById(R.id.ad_content))
    @JvmField val countdownLayout: LinearLayout = root.findViewById(R.id.countdown_layout)
    @JvmField val countdownText: TextView = root.findViewById(R.id.countdown_text)
    @JvmField val closeButton: TextView = root.findViewById(R.id.close_button)
    @JvmField val clickArea: TextView = root.findViewById(R.id.click_area)
    private var vm: AdsRewardViewModel? = null

    init {
        clickArea.setOnClickListener { vm?.onAdClick(it) }
    }

    fun setViewModel(viewModel: AdsRewardViewModel?) {
        vm = viewModel
        changed()
    }

    /**
     * Same contract as the open binding, for an AdsRewardViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.viewModel).also { if (it) setViewModel(value as AdsRewardViewModel?) }

    /**
     * The reward screen's bind differs from the open screen's only in passing playVideo = false to
     * the content binding.
     */
    override fun bind() = adContent.bindAd(this, vm, playVideo = false)
}
