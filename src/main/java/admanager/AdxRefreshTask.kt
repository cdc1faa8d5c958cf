/*
 * run() executes on the java.util.Timer thread, not the main thread, so the SDK refresh is called
 * from there.
 */
package admanager

import com.melrenia.rtb.MvsAdManager
import java.util.TimerTask

/** Periodic ADX refresh: MvsAdManager tells AdIds.listener, which reloads the RTB ads. */
class AdxRefreshTask : TimerTask() {
    override fun run() {
        MvsAdManager.getInstance().refresh()
    }
}
