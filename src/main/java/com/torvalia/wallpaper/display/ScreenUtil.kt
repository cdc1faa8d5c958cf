/*
 * Reads the display height in pixels from the application's resources.
 */
package com.torvalia.wallpaper.display

import com.torvalia.wallpaper.MvsApp

object ScreenUtil {
    @JvmStatic
    fun getScreenHeight(): Int = MvsApp.mInstance.resources.displayMetrics.heightPixels
}
