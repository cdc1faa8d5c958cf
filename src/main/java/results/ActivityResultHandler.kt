/*
 * Finishes home B when the launched screen returns RESULT_OK; a cancelled or any other result
 * leaves home B open.
 */
package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torvalia.wallpaper.MainActivityB

/** The search screen returned OK: home B finishes, like home A. */
class ActivityResultHandler(private val activity: MainActivityB, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.finish()
    }
}
