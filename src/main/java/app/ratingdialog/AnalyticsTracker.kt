/*
 * Records app events in an in-process list and sends each to Firebase Analytics with an empty
 * bundle. It also keeps first-time flags in the wallpaper_setting preferences.
 */
package app.ratingdialog

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.torvalia.wallpaper.MvsApp

/** App events, recorded through Firebase Analytics. */
object AnalyticsTracker {
    /** The names logged in this process, in order. */
    @JvmField
    val eventNames: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())
    val events: List<String> get() = eventNames

    @JvmStatic
    fun logEvent(name: String) {
        // The synchronized list keeps adds from several threads consistent, and it grows for the
        // life of the process.
        eventNames.add(name)
        Firebase.analytics.logEvent(name, Bundle())
    }

    @JvmStatic
    fun track(name: String) = logEvent(name)

    /** True only on the first call for [key] (a flag kept in prefs). */
    fun isFirstTime(key: String): Boolean {
        val prefs = MvsApp.mInstance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        // The flag persists in preferences, so a key is first only once, even across restarts.
        if (prefs.getBoolean("first_time_done_$key", false)) return false
        prefs.edit().putBoolean("first_time_done_$key", true).apply()
        return true
    }
}
