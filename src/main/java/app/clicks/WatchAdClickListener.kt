/*
 * One click listener serves three screens. type selects the case, and target is cast to that
 * screen's owner: home B's ad reward, the reward dialog's watch-ad row, or the live wallpaper's
 * set button. A target of the wrong class throws ClassCastException, and any other type does
 * nothing.
 */
package app.clicks

import android.content.Context
import android.view.View
import app.callback.ResultCallback
import com.torvalia.wallpaper.MainActivityB
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import admanager.DefaultAdManager
import reward.DiamondManager
import reward.RewardDialog
import wallpaper.detail.actions.LiveDetailClickHandler

/**
 * (target, type): 3 home B "watch ad for diamonds" (default reward ad, +2 diamonds); 4 the reward dialog's
 * watch-ad row; 5 the live detail's set button (apply when already unlocked, else the reward dialog, cost 2).
 */
class WatchAdClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            3 -> {
                val activity = target as MainActivityB
                // The default ad manager is created on first use. Diamonds are added only from the
                // ad's completion callback.
                if (DefaultAdManager.instance == null) DefaultAdManager.instance = DefaultAdManager()
                DefaultAdManager.instance!!.show(activity) { DiamondManager.addDiamonds(2) }
            }
            4 -> {
                val dialog = target as RewardDialog
                // The dialog's owner receives the watch-ad choice before the dialog is dismissed.
                dialog.callback?.invoke(dialog.watchAdType)
                dialog.dialog?.dismiss()
            }
            5 -> {
                val activity = target as LiveWallpaperDetailActivity
                // A wallpaper id already in set_wallpaper_record counts as unlocked, so it is
                // applied without the reward dialog.
                val record = activity.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
                    .getStringSet("set_wallpaper_record", HashSet())
                if (record != null && record.contains(activity.wallpaperId)) {
                    activity.applyWallpaper()
                } else {
                    val dialog = RewardDialog(activity, 2)
                    dialog.callback = ResultCallback(LiveDetailClickHandler(dialog, activity))
                    dialog.dialog?.show()
                }
            }
        }
    }
}
