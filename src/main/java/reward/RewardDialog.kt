/*
 * Builds a dialog with three ways to pay a cost: watching an ad, sharing, or spending diamonds.
 * Every cost label shows the same cost. Each option's click listener gets this object and a
 * numeric code. The diamond option is greyed when the stored balance is below the cost. The share
 * option is hidden after three shares.
 */
package reward

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.WatchAdClickListener
import app.listeners.ButtonClickListener
import app.listeners.ShareClickListener
import app.ratingdialog.WallpaperUsage
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.MvsApp
import com.tencent.shadow.core.runtime.ShadowActivity
import wallpaper.detail.actions.WallpaperDetailActions

class RewardDialog(activity: WallpaperDetailActions, cost: Int) {
    /**
     * Declaring this as ShadowActivity means WallpaperDetailActions must be a subtype of it.
     */
    val activity: ShadowActivity = activity
    @JvmField var dialog: Dialog? = null
    val watchAdType = 1
    @JvmField val diamondsType = 2
    val shareType = 3
    @JvmField var callback: app.callback.ResultCallback? = null

    init {
        dialog = Dialog(activity)
        dialog?.setContentView(R.layout.dialog_reward_set_wallpaper)
        dialog?.setCanceledOnTouchOutside(true)
        val cost1 = dialog?.findViewById<TextView>(R.id.cost1)
        // For example, a cost of 10 shows " x10".
        cost1?.text = " x$cost"

        val cost2 = dialog?.findViewById<TextView>(R.id.cost2)
        cost2?.text = " x$cost"

        val cost3 = dialog?.findViewById<TextView>(R.id.cost3)
        cost3?.text = " x$cost"

        val watchAd = dialog?.findViewById<LinearLayout>(R.id.watch_ad)
        watchAd?.setOnClickListener(WatchAdClickListener(this, 4))

        val share = dialog?.findViewById<LinearLayout>(R.id.share)
        share?.setOnClickListener(ShareClickListener(this, 3))

        val costDiamonds = dialog?.findViewById<LinearLayout>(R.id.cost_diamonds)
        costDiamonds?.setOnClickListener(ButtonClickListener(this, 2))
        // Reads the same preference key and default as DiamondManager.getDiamonds, so a fresh
        // install counts as 20 diamonds.
        val sp = MvsApp.getApp().getSharedPreferences("diamond_num_setting",Context.MODE_PRIVATE)
        val diamondNum = sp.getInt("diamond_num", 20)
        // Only the background changes here; the click listener set above stays attached.
        if (diamondNum < cost) {
            costDiamonds?.setBackgroundResource(R.drawable.bg_btn_reward_disable)
        }

        val shareTimes = WallpaperUsage.getShareTimes()
        // A share count of 3 or more hides the share option.
        if (shareTimes >= 3) {
            share?.visibility = View.GONE
        }
    }
}
