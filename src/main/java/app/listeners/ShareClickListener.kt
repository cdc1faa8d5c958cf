/*
 * Routes share taps from several screens by type, casting target to match. The cases are an app
 * share from an activity or a fragment, a thumbnail share through the wallpaper view model, and
 * the reward dialog's share choice. shareApp logs an analytics event and opens the system chooser
 * with the app's share text.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.ratingdialog.AnalyticsTracker
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity
import reward.RewardDialog

/** (target, type): 2 / 6 share the app (home B / home fragment); 5 share the wallpaper; 3 the reward dialog's share row. */
class ShareClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            2 -> shareApp(target as Context)
            // requireContext throws if the fragment is not attached.
            6 -> shareApp((target as Fragment).requireContext())
            5 -> (target as LiveWallpaperDetailActivity).viewModel.shareThumbnail()
            3 -> {
                val dialog = target as RewardDialog
                dialog.callback?.invoke(dialog.shareType)
                dialog.dialog?.dismiss()
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach shareApp directly on ShareClickListener.
         */
        @JvmStatic
        fun shareApp(context: Context) {
            AnalyticsTracker.logEvent("share_app_click")
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text))
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)))
        }
    }
}
