/*
 * Confirm handler that stops the activity's wallpaper colour listener, closes the dialog and
 * clears the current wallpaper back to the system default.
 */
package wallpaper.detail.actions

import android.app.Dialog
import android.app.WallpaperManager
import android.os.Build
import android.view.View
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity

/** 恢复默认壁纸对话框确认 */
class ResetWallpaperClickListener(
    private val dialog: Dialog,
    private val activity: LiveWallpaperDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            // Colour-change listeners exist only from API 27, so older devices skip the removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                WallpaperManager.getInstance(this)
                    .removeOnColorsChangedListener(colorsListener as WallpaperManager.OnColorsChangedListener)
            }
            dialog.dismiss()
            with(WallpaperManager.getInstance(this)) {
                // The success toast shows once clear() returns.
                clear()
                ToastUtil.show(R.string.reset_wallpaper_success)
            }
        }
    }
}
