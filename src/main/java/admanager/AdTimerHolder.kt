/*
 * Single global slot for the refresh timer; null means none has been started yet.
 */
package admanager

import java.util.Timer

/** The timer that runs AdxRefreshTask. */
object AdTimerHolder {
    var timer: Timer? = null
}
