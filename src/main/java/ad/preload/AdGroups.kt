/*
 * Defines the app's two preload groups. Each points its native, open and reward id hooks at a
 * single in-house place, keeps slot setup empty and only logs a successful load.
 */
package ad.preload

import admanager.AdPlaceIds
import com.torvalia.wallpaper.util.logE

/** The app's interstitial group: every slot loads from the in-house "inter" place. */
object InterAds : InterAdGroup() {
    override fun initSlots() {}
    override fun onAdSucceeded(adName: String) { "--- inter group $adName ok".logE() }
    /**
     * All three id hooks return the same constant, so every slot in this group requests one place
     * id.
     */
    override fun nativeAdId() = AdPlaceIds.INTER
    override fun openAdId() = AdPlaceIds.INTER
    override fun rewardAdId() = AdPlaceIds.INTER
}

/** The app's open-ad group: every slot loads from the in-house "open" place. */
object OpenAds : OpenAdGroup() {
    override fun initSlots() {}
    override fun onAdSucceeded(adName: String) { "--- open group $adName ok".logE() }
    override fun nativeAdId() = AdPlaceIds.OPEN
    override fun openAdId() = AdPlaceIds.OPEN
    override fun rewardAdId() = AdPlaceIds.OPEN
}
