/*
 * Holds one pending result callback between starting the fallback activity and that activity
 * reporting back.
 */
package admanager

import android.content.Intent
import com.tencent.shadow.core.runtime.ShadowActivity
import com.torvalia.wallpaper.default_ad.reward.DefaultRewardActivity

/** The built-in fallback reward ad: opens DefaultRewardActivity and reports when it closes. */
class DefaultAdManager {
    private var pending: ((Boolean) -> Unit)? = null

    fun show(activity: ShadowActivity, callback: (Boolean) -> Unit) {
        // A second show before onResult replaces the earlier callback, which is then never called.
        pending = callback
        activity.startActivity(Intent(activity, DefaultRewardActivity::class.java))
    }

    /** Called by DefaultRewardActivity when it finishes. */
    fun onResult(shown: Boolean) {
        // The callback is cleared before it is called, so the result is delivered once. A repeated
        // onResult, or one with no show before it, does nothing.
        val callback = pending ?: return
        pending = null
        callback(shown)
    }

    companion object {
        var instance: DefaultAdManager? = null
    }
}
