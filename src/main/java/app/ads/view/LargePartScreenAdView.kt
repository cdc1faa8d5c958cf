/*
 * A PartScreenAdView variant that supplies the large part-screen layout as its binding.
 */
package app.ads.view

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.lhonor.ctslydbz.R

class LargePartScreenAdView @JvmOverloads constructor(
    context: Context,
) : PartScreenAdView(context) {


    /**
     * Inflates ads_part_screen_view_large and attaches it directly to this view, because
     * attachToRoot is true.
     */
    override fun getLayoutBinding(): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.ads_part_screen_view_large,
            this,
            true
        )
    }


}
