/*
 * Common base for full-screen ad managers, so callers can show an ad through one method with a
 * display callback.
 */
package admanager

import ad.AdDisplayCallback
import com.tencent.shadow.core.runtime.ShadowActivity

/** A full-screen ad manager: shows an ad and reports skipped, shown or dismissed. */
abstract class BaseAdManager {
    abstract fun showAd(activity: ShadowActivity, callback: AdDisplayCallback)
}
