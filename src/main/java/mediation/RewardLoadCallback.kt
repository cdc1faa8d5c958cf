/*
 * Declared as a fun interface, so Kotlin callers can pass a lambda that takes the success flag.
 */
package mediation

/** Result of loading a rewarded ad; the ad itself is kept in [AdNetwork.loadedAd]. */
fun interface RewardLoadCallback {
    fun onResult(loaded: Boolean)
}
