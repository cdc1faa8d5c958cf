/*
 * Shows the first cached open ad in AdTypes.REQUEST_TYPE order, trying only the native, open and
 * reward slots for ids 2, 3 and 5. It then preloads again.
 */
package ad.preload

import com.torvalia.wallpaper.ad.name.toAdName
import com.tencent.shadow.core.runtime.ShadowActivity

/** 开屏广告组 */
abstract class OpenAdGroup : AdGroup(3) {
    fun showFirstAvailable(activity: ShadowActivity, callback: AdShowListener) {
        var succeeded = false
        for (typeId in AdTypes.REQUEST_TYPE) {
            succeeded = when (typeId) {
                2 -> nativeSlot.showOpen(activity, callback)
                3 -> openSlot.showOpen(activity, callback)
                5 -> rewardSlot.showOpen(activity, callback)
                else -> false
            }
            if (succeeded) { onAdSucceeded(typeId.toAdName()); break }
        }
        // Unlike InterAdGroup, onNoAdShown fires before preloadAll starts the next round.
        if (!succeeded) callback.onNoAdShown()
        preloadAll(activity)
    }

    final override fun onAdFailed(adType: Int) {}
}
