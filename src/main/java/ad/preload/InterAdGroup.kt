/*
 * Shows the first cached inter ad in AdTypes.REQUEST_TYPE order. It then always starts a new
 * preload round, and tells the listener when nothing was shown.
 */
package ad.preload

import com.torvalia.wallpaper.ad.name.toAdName
import com.tencent.shadow.core.runtime.ShadowActivity

/** 插屏广告组 */
abstract class InterAdGroup : AdGroup(4) {
    fun showFirstAvailable(activity: ShadowActivity, callback: AdShowListener) {
        var succeeded = false
        for (typeId in AdTypes.REQUEST_TYPE) {
            val slot = slotFor(typeId)
            succeeded = slot?.showInter(activity, callback) ?: false
            if (succeeded) { onAdSucceeded(typeId.toAdName()); break }
        }
        // Runs whether or not an ad was shown, before onNoAdShown.
        preloadAll(activity)
        if (!succeeded) callback.onNoAdShown()
    }

    final override fun onAdFailed(adType: Int) {}
}
