/*
 * Three-way outcome contract for the splash interstitial: closed, failed or shown.
 */
package admanager

/** Result of the splash interstitial (MvsApp.showInterstitial). */
interface AdCallback {
    fun onAdClosed()
    fun onAdFailed()
    fun onAdShown()
}
