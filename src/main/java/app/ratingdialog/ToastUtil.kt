/*
 * Shows a short toast from a string resource; posting to the main looper lets callers on any
 * thread use it.
 */
package app.ratingdialog

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.torvalia.wallpaper.MvsApp

/** A short toast through the application context, on the main thread. */
object ToastUtil {
    @JvmStatic
    fun show(@StringRes resId: Int) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(MvsApp.mInstance, resId, Toast.LENGTH_SHORT).show() }
    }
}
