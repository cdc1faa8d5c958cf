/*
 * Base activity that, on each pause, records the paused activity's class name in the
 * "wallpaper_setting" preferences, and on resume adds top padding once for the status bar and once
 * for the navigation bar. The two padded flags limit padding to the first resume that reaches each
 * block, so returning to the activity does not stack padding again. Status bar padding goes to a
 * view with id padding_status_bar when the layout has one, otherwise to the content frame.
 * Navigation bar padding is applied only when a padding_nav_bar view exists.
 */
package app.listeners

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.MvsApp
import l6.d_2

open class BaseActivity : com.tencent.shadow.core.runtime.ShadowActivity() {
    /**
     * Becomes true after the status bar padding is added and never resets, so later resumes skip
     * that block.
     */
    var statusBarPadded = false
    var navBarPadded = false
    /**
     * Setting this to false before the first onResume skips status bar padding; statusBarPadded
     * then stays false, so turning it back on pads on the next resume.
     */
    var paddingEnabled: Boolean = true // when false, no status bar padding is applied

    /**
     * Subclasses call super, so d_2.e runs for every activity; the persistable overload ends here too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        d_2.e(this)
    }

    override fun onPause() {
        super.onPause()

        // remember which activity was paused last
        val className = javaClass.name

        // Each pause overwrites the same key, so it holds only the most recently paused activity
        // class; apply() writes without waiting for the disk.
        MvsApp.getInstance().getSharedPreferences(
            "wallpaper_setting",
            MODE_PRIVATE
        ).edit().putString("last_paused_activity_name", className).apply()

    }

    override fun onResume() {
        super.onResume()
        if (paddingEnabled && !statusBarPadded) {
            val contentFrame = window.decorView.findViewById<FrameLayout>(android.R.id.content)
            val paddingStatusBar: View? = contentFrame.findViewById(R.id.padding_status_bar)
            val statusBarId = MvsApp.getInstance().resources
                .getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimen is missing, so the height falls back to 0 and
            // the padding adds nothing.
            val statusBarHeight =
                if (statusBarId > 0) MvsApp.getInstance().resources.getDimensionPixelSize(statusBarId) else 0
            if (paddingStatusBar == null) addTopPadding(
                statusBarHeight,
                contentFrame
            ) else addTopPadding(
                statusBarHeight,
                paddingStatusBar
            )
            statusBarPadded = true
        }

        if (!navBarPadded) {
            val paddingNavBar: View? = window.decorView.findViewById<FrameLayout>(android.R.id.content)
                .findViewById(R.id.padding_nav_bar)
            if (paddingNavBar != null) {
                val display = windowManager.defaultDisplay
                val realSize = Point()
                val size = Point()
                display.getSize(size)
                display.getRealSize(realSize)

                var navBarHeight =
                    resources.getDimensionPixelSize(
                        resources.getIdentifier(
                            "navigation_bar_height",
                            "dimen",
                            "android"
                        )
                    )
                // realSize includes system decorations and size does not, so their difference
                // counts as a visible bar if it exceeds the bar height less a 10 px tolerance.
                // Example: bar 126, real height 2340, usable 2214 gives 126 > 116, so padding is
                // 126; a difference of 0 gives padding 0.
                if (realSize.y - size.y > navBarHeight - 10) {
                    // the navigation bar takes screen space: pad by its height
                } else {
                    navBarHeight = 0
                }

                addTopPadding(navBarHeight, paddingNavBar)
            }

            // Set even when no padding_nav_bar view was found, so the lookup is not repeated on
            // later resumes.
            navBarPadded = true
        }
    }

    companion object {
        /**
         * Adds to the current top padding instead of replacing it, so each call on the same view
         * grows it further; start and end are kept so right-to-left layouts keep their sides.
         */
        fun addTopPadding(dimension: Int, layoutViewToPad: View) {
            layoutViewToPad.setPadding(
                layoutViewToPad.paddingStart,
                layoutViewToPad.paddingTop + dimension,
                layoutViewToPad.paddingEnd,
                layoutViewToPad.paddingBottom
            )
        }

    }

}
