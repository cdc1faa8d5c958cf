/*
 * Gives screen size in pixels for placing particles. A set screenHeight takes precedence over the
 * system metrics, and no value is ever below 1.
 */
package app.ratingdialog

import android.content.res.Resources

/** The screen size that places particles; screenHeight is set by the splash from the real metrics. */
object ScreenSize {
    var screenHeight: Int = 0

    fun screenHeight(): Float = height()
    fun width(): Float = Resources.getSystem().displayMetrics.widthPixels.coerceAtLeast(1).toFloat()
    fun height(): Float = (if (screenHeight > 0) screenHeight else Resources.getSystem().displayMetrics.heightPixels).coerceAtLeast(1).toFloat()
    fun rangeX(): Int = width().toInt()
    fun rangeY(): Int = height().toInt()
}
