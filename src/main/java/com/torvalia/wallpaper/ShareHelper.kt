/*
 * Sends the share_text string as plain text through the system chooser titled share_to. The
 * chooser makes the user pick the target app each time.
 */
package com.torvalia.wallpaper

import android.app.Activity
import android.content.Intent
import cn.lhonor.ctslydbz.R

/** Shares the app text through a chooser. */
object ShareHelper {
    fun openShareDialog(activity: Activity) {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text))
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_to)))
    }
}
