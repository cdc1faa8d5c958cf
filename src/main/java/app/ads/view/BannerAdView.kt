/*
 * A FrameLayout that inflates the banner layout into itself and loads a banner at a chosen size.
 * setAdSize stores an Int size, which starts at AdsSize.SIZE_SMALL, and load passes that stored
 * size on to loadBanner together with this view, the listener and the unit id.
 */
package app.ads.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import cn.lhonor.ctslydbz.R
import com.melrenia.ads_library.AdsSize
import com.melrenia.ads_library.model.AdsResultData
import databinding.AdsLayoutBannerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class BannerAdView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    interface BannerAdListener {
        fun onAdLoadSuccess()
        fun onAdLoadFail()
    }

    private val binding: AdsLayoutBannerBinding =
        DataBindingUtil.inflate<AdsLayoutBannerBinding>(
            LayoutInflater.from(context),
            R.layout.ads_layout_banner,
            this,
            true
        )

    var resultData: AdsResultData? = null
    val scope = CoroutineScope(Dispatchers.Main)

    private var adSize = AdsSize.SIZE_SMALL

    fun setAdSize(size: Int) {
        adSize = size
    }

    /**
     * The size is read when load runs, so setAdSize has to be called before load to take effect
     * for that request.
     */
    suspend fun load(listener: BannerAdListener, unitId: String) = loadBanner(this, listener, unitId, adSize)
}
