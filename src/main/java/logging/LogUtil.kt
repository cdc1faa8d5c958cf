/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package logging

import android.util.Log

/** The app's error-level log; AdLogger leads here. */
object LogUtil {
    private const val TAG = "MvsWallpaper"

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
