/*
 * Extends each in-house ad's show callback with a failure-to-show event, so the show listeners can
 * pass that failure to the caller.
 */
package ads

import app.ads.interstitial.InterstitialAd
import app.ads.open.OpenAd
import app.ads.reward.RewardAd

/** Show callbacks of the in-house ads, plus the failure to start showing. */
interface InstlCallback : InterstitialAd.InterstitialCallback {
    fun onAdFailedToShow()
}

interface OpenCallback : OpenAd.OpenAdCallback {
    fun onAdFailedToShow()
}

interface RewardCallback : RewardAd.RewardCallback {
    fun onAdFailedToShow()
}
