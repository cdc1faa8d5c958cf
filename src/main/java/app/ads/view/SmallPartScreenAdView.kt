/*
 * A PartScreenAdView variant that uses the small part-screen layout and keeps the parent's data
 * binding as it is.
 */
package app.ads.view

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.lhonor.ctslydbz.R
import com.melrenia.ads_library.model.AdsResultData

class SmallPartScreenAdView @JvmOverloads constructor(
    context: Context,
) : PartScreenAdView(context) {

    /**
     * Only forwards to PartScreenAdView.bindData, so binding works exactly as in the parent.
     */
    override fun bindData(result: AdsResultData, placeId: String) {
        super.bindData(result, placeId)
    }

    /**
     * Inflates ads_part_screen_view_small into this view, attaching it at once.
     */
    override fun getLayoutBinding(): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.ads_part_screen_view_small,
            this,
            true
        )
    }


}
