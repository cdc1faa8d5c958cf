/*
 * Base for full-screen ads. load requests one ad for adUnitId, stores its place id, and passes the
 * ad or null to onLoadResult on the main thread.
 */
package base

import com.melrenia.ads_library.AdsManager
import com.melrenia.ads_library.model.AdsResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Base of the in-house full-screen ads: loads one ad for [adUnitId] from the ad server. */
open class AdsBaseController {
    var adUnitId: String = ""
    var adPlaceId: String? = null

    suspend fun load() {
        val result = AdsManager.getInstance().requestAd(adUnitId)
        // On no fill, adPlaceId keeps its previous value.
        if (result != null) adPlaceId = result.first ?: adUnitId
        withContext(Dispatchers.Main) { onLoadResult(result?.second) }
    }

    /** Subclasses keep the ad (null = no fill) and tell their listener. */
    protected open fun onLoadResult(data: AdsResultData?) {}
}
