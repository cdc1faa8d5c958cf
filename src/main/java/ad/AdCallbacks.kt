/*
 * Declares the callback contracts for full-screen and reward ads, and exposes the reward-source
 * order read from AdState.
 */
package ad

import admanager.AdState

/** Result of showing a full-screen ad. */
interface AdDisplayCallback {
    fun onAdSkipped()
    fun onAdDismissed()
    fun onAdShown()
}

/** Listener of a reward ad; showAd() is the fallback when no reward ad is loaded. */
interface RewardAdCallback {
    fun onReward()
    fun onAdFailed()
    fun onAdDismissed()
    fun showAd()
}

/** Reward-ad sources in priority order: the remote ad priority (AdState.ADS/ADX/APPLOVIN codes). */
object AdOrder {
    /**
     * This is a getter, not a stored copy, so each read builds a new list and sees any later
     * change to AdState.adPriority.
     */
    val types: List<Int>
        get() = AdState.adPriority.toList()
}
