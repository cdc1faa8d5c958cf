/*
 * FrameLayout base for native part-screen ads. bindData records the ad and draws its creative into
 * this view alongside the subclass layout.
 */
package app.ads.view

import android.content.Context
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.melrenia.ads_library.model.AdsResultData

/** Native "part-screen" ad view: its layout comes from the subclass, the creative from the bound ad. */
abstract class PartScreenAdView(context: Context) : FrameLayout(context) {
    var resultData: AdsResultData? = null
    private var layoutBinding: ViewDataBinding? = null

    abstract fun getLayoutBinding(): ViewDataBinding

    open fun bindData(result: AdsResultData, placeId: String) {
        // The subclass binding is created once, on the first bindData, and reused afterwards.
        if (layoutBinding == null) layoutBinding = getLayoutBinding()
        resultData = result
        showAdCreative(this, result, placeId)
    }
}
