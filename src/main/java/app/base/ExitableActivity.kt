/*
 * Abstract BaseActivity carrying one shared constant, DEFAULT_VALUE, equal to zero.
 */
package app.base

import app.listeners.BaseActivity

/** Java-visible base of the local-list screens; the behaviour is in dblist.ExitableActivity. */
abstract class ExitableActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
