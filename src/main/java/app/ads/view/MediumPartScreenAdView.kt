/*
 * A PartScreenAdView variant whose only change is the medium part-screen layout.
 */
package app.ads.view

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.lhonor.ctslydbz.R

class MediumPartScreenAdView @JvmOverloads constructor(
    context: Context,
) : PartScreenAdView(context) {

    /**
     * Inflates ads_part_screen_view_medium straight into this view with attachToRoot set to true.
     */
    override fun getLayoutBinding(): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.ads_part_screen_view_medium,
            this,
            true
        )
    }
}
