/*
 * Extends the mediation show callback with a signal for the case where nothing was shown.
 */
package ad.preload

import mediation.AdShowCallback

/** The caller's show callback; onNoAdShown when no slot had an ad to show. */
interface AdShowListener : AdShowCallback {
    fun onNoAdShown()
}
