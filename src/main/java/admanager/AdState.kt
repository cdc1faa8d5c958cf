/*
 * Holds the remote ad switches and source order as mutable globals, which the other ad classes
 * read on each request.
 */
package admanager


/** Remote ad switches (1 = closed), the SDK priority and the ad frequency intervals. */
object AdState {
    const val ADS = 1
    const val ADX = 2
    const val APPLOVIN = 3

    /**
     * Any value other than 1, including the default 0, leaves the source on.
     */
    var adsClose = 0
    var adxClose = 0
    var applovinClose = 0
    var adxReqInterval = 300000L

    /** Parsed from the remote "ad_priority"; never empty, so some SDK is always initialised. */
    var adPriority: Array<Int> = arrayOf(ADS, ADX, APPLOVIN)

    /** Whether the source [type] (ADS/ADX/APPLOVIN) is switched on. */
    fun isOn(type: Int): Boolean = when (type) {
        // Any type other than ADS or ADX falls to the else branch and is judged by applovinClose.
        ADS -> adsClose != 1
        ADX -> adxClose != 1
        else -> applovinClose != 1
    }
}
