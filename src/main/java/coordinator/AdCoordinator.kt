/*
 * Keeps an ads-loaded flag in an Observable, and every assignment, even of the same value,
 * notifies observers with the Boolean. observe adds an observer and release removes them all;
 * instance is a settable shared slot that starts null.
 */
package coordinator

import java.util.Observable
import java.util.Observer

/** Ad-loading state of home A; `adState.observe` registers an observer of every change. */
class AdCoordinator {
    val adState = AdState()

    class AdState : Observable() {
        var loaded: Boolean = false
            set(value) {
                field = value
                setChanged()
                notifyObservers(value)
            }

        fun observe(observer: Observer) = addObserver(observer)
    }

    fun release() = adState.deleteObservers()

    companion object {
        var instance: AdCoordinator? = null
    }
}
