/*
 * Keeps at most one loaded RTB interstitial and one reward ad. load() starts a request only for an
 * empty slot that is not already loading. Callers take an ad by reading the field and setting it
 * to null.
 */
package admanager

import com.melrenia.rtb.MvsAdManager
import com.melrenia.rtb.ad.instl.InstlAd
import com.melrenia.rtb.ad.reward.RewardAd

/** The loaded ADX (RTB) interstitial and reward ads; load() requests the missing ones. */
object AdxCache {
    var instl: InstlAd? = null
    var reward: RewardAd? = null
    private var instlLoading = false
    private var rewardLoading = false

    fun load() {
        // Returns silently when the SDK has no context yet or the ADX switch is off, leaving both
        // slots as they are.
        val context = MvsAdManager.getInstance().context ?: return
        if (!AdState.isOn(AdState.ADX)) return
        if (instl == null && !instlLoading) {
            instlLoading = true
            InstlAd.load(context, AdIds.INSTL, object : InstlAd.InstlAdLoadCallback {
                // The loading flag is cleared on both outcomes, so after a failed request the next
                // load() tries again.
                override fun onAdLoaded(ad: InstlAd) { instl = ad; instlLoading = false }
                override fun onAdFailedToLoad() { instlLoading = false }
            })
        }
        if (reward == null && !rewardLoading) {
            rewardLoading = true
            RewardAd.load(context, AdIds.REWARD, object : RewardAd.RewardAdLoadCallback {
                override fun onAdLoaded(ad: RewardAd) { reward = ad; rewardLoading = false }
                override fun onAdFailedToLoad() { rewardLoading = false }
            })
        }
    }
}
