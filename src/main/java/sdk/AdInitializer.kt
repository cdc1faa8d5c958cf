/*
 * Starts the ad library at app start by initialising the AdsManager singleton with the app context
 * and AdPlaceIds.listener.
 */
package sdk

import admanager.AdPlaceIds
import android.content.Context
import com.melrenia.ads_library.AdsManager

/** App-start ad init: brings up the in-house library behind the mediation layer (AdSettings.isReady). */
object AdInitializer {
    fun initialize(app: Context) {
        AdsManager.getInstance().init(app, AdPlaceIds.listener)
    }
}
