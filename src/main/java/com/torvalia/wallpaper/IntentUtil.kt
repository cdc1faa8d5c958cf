/*
 * Starts screens either from the application object or from home B. The privacy and terms links
 * both open PolicyActivity, and terms is told apart only by the EXTRA_TYPE extra.
 */
package com.torvalia.wallpaper

import android.content.Intent
import com.torvalia.wallpaper.setting.PolicyActivity

/** Screen starts: from a view model (application context) and home B's privacy / terms links. */
object IntentUtil {
    fun startFromApp(intent: Intent) {
        // Required because the application context has no task of its own, and starting an
        // activity from it without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MvsApp.mInstance.startActivity(intent)
    }

    @JvmStatic
    fun openPrivacyPolicy(activity: MainActivityB) = activity.startActivity(Intent(activity, PolicyActivity::class.java))

    @JvmStatic
    fun openTerms(activity: MainActivityB) =
        activity.startActivity(Intent(activity, PolicyActivity::class.java).putExtra(PolicyActivity.EXTRA_TYPE, PolicyActivity.TYPE_TERMS))
}
