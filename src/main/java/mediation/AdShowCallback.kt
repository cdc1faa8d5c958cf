/*
 * Only onShowFailed must be implemented; the other events do nothing by default.
 */
package mediation

/** Result of showing a full-screen ad. */
interface AdShowCallback {
    fun onShown() {}
    fun onClicked() {}
    fun onDismissed() {}
    fun onShowFailed()
}
