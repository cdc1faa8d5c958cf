/*
 * Reads screen density, size and system bar heights from display metrics and framework dimension
 * resources, and switches status bar icons between dark and light. The colour helpers pick
 * WindowInsetsController on Android R and later, systemUiVisibility flags on M through Q, and do
 * nothing below M.
 */
package com.melrenia.rtb.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.View
import androidx.core.view.ViewCompat
import com.tencent.shadow.core.runtime.ShadowActivity

object ScreenUtil {
    @JvmStatic
    fun density(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getNavigationBarHeight(activity: ShadowActivity): Int {
        val display: Display = activity.getWindowManager().getDefaultDisplay()
        val size = Point()
        val realSize = Point()
        display.getSize(size)
        display.getRealSize(realSize)
        val resources = activity.getResources()
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val height = resources.getDimensionPixelSize(resourceId)
        // The bar counts only when the gap between real and usable height exceeds height - 10;
        // with height 126, real 2400 and usable 2274 the gap is 126 > 116, so 126 is returned,
        // while a gap of 0 returns 0.
        return if (realSize.y - size.y <= height - 10) 0 else height
    }

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the framework has no such resource, so 0 is returned then.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 设置 状态栏字体 、图标为深色
     */
    fun setStatusBarTextColorDark(decorView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = ViewCompat.getWindowInsetsController(decorView)
            windowInsetsController?.isAppearanceLightStatusBars = true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigning the flags replaces any other flags on the decor view; LAYOUT_FULLSCREEN
            // lets content extend under the status bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 设置状态栏图标为白色
     */
    fun setStatusBarTextColorLight(decorView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = ViewCompat.getWindowInsetsController(decorView)
            windowInsetsController?.isAppearanceLightStatusBars = false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag, the light-status-bar
            // flag included.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
