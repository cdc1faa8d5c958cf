/*
 * Starts FeedbackActivity with an explicit Intent, launched from the activity passed in as target.
 */
package actions

import android.content.Intent
import android.view.View
import com.torvalia.wallpaper.FeedbackActivity
import com.torvalia.wallpaper.MainActivityB

/** Home B's feedback button: opens the feedback screen. */
class FeedbackClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws ClassCastException unless target is a MainActivityB, so the listener
        // must be built with that activity.
        val activity = target as MainActivityB
        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
    }
}
