/*
 * Shows an ad's creative in a FrameLayout as a tagged ImageView, and loads banner ads into a view.
 * loadBanner waits for requestAd, then on the main thread either reports failure or stores the
 * result, shows the creative and reports success. showAdCreative replaces any earlier creative, so
 * repeated loads keep a single image.
 */
package app.ads.view

import ads.activity.AdsViewModel
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.melrenia.ads_library.AdsManager
import com.melrenia.ads_library.AdsSize
import com.melrenia.ads_library.model.AdsResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val CREATIVE_TAG = "ads_creative"

/** Shows the ad's first image (or video) creative in [container]; a click goes through AdsViewModel.onAdClick. */
internal fun showAdCreative(container: FrameLayout, result: AdsResultData, placeId: String, heightDp: Int = 0) {
    val vm = AdsViewModel().apply { setAdResult(result, placeId) }
    container.findViewWithTag<ImageView>(CREATIVE_TAG)?.let { container.removeView(it) }
    // Converts heightDp to pixels with the screen density, e.g. 100 dp at density 2.5 gives 250
    // px; 0 or less fills the container height.
    val height = if (heightDp > 0) (heightDp * container.resources.displayMetrics.density).toInt()
    else ViewGroup.LayoutParams.MATCH_PARENT
    val image = ImageView(container.context).apply {
        tag = CREATIVE_TAG
        scaleType = ImageView.ScaleType.FIT_CENTER
        setOnClickListener(vm::onAdClick)
    }
    container.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    // An image creative is preferred; otherwise the first video's URL is loaded the same way.
    val url = result.creative_list?.image?.firstOrNull()?.url ?: result.creative_list?.video?.firstOrNull()?.url
    if (!url.isNullOrEmpty()) Glide.with(image).load(url).into(image)
}

/** BannerAdView.load: asks the ad server for [unitId]; size 1/2/3 gives a 50/100/250 dp banner. */
internal suspend fun loadBanner(view: BannerAdView, listener: BannerAdView.BannerAdListener, unitId: String, size: Int) {
    val result = AdsManager.getInstance().requestAd(unitId)
    withContext(Dispatchers.Main) {
        if (result == null) {
            listener.onAdLoadFail()
        } else {
            view.resultData = result.second
            // The server's place id is used when present, else unitId; SIZE_MEDIUM and any unknown
            // size give 100 dp.
            showAdCreative(view, result.second, result.first ?: unitId, when (size) { AdsSize.SIZE_SMALL -> 50; AdsSize.SIZE_LARGE -> 250; else -> 100 })
            listener.onAdLoadSuccess()
        }
    }
}
