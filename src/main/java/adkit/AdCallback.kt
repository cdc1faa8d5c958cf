/*
 * Open base class, so callers override only the open-ad events they need.
 */
package adkit

/** Result of showing an open ad; every member defaults to nothing. */
open class AdCallback {
    open fun onShown() {}
    open fun onDismissed() {}
    open fun onFailed() {}
}
