/*
 * Keeps a consent flag in an Observable, and every assignment notifies observers with the Boolean,
 * even when the value is unchanged. release drops all observers; instance is a settable shared
 * slot that starts null.
 */
package consent

import java.util.Observable

/** Ad/privacy consent state of home B; observers hear every change of `state`. */
class ConsentManager {
    val state = State()

    class State : Observable() {
        /** No consent form is shown in this build, so consent counts as given. */
        var granted: Boolean = true
            set(value) {
                field = value
                setChanged()
                notifyObservers(value)
            }
    }

    fun release() = state.deleteObservers()

    companion object {
        var instance: ConsentManager? = null
    }
}
