/*
 * Holds the RTB unit ids and an init listener that fills AdxCache whenever the SDK finishes init
 * or refreshes.
 */
package admanager

import com.melrenia.rtb.MvsAdManager

/** ADX (RTB) unit ids and the RTB SDK listener. */
object AdIds {
    const val INSTL = "adx_instl"
    const val REWARD = "adx_reward"

    val listener = object : MvsAdManager.InitListener {
        override fun onInitComplete() = AdxCache.load()
        override fun onRefresh() = AdxCache.load()
    }
}
