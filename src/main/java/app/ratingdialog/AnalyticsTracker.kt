package app.ratingdialog

import android.content.Context
import android.os.Bundle
import com.torvalia.wallpaper.MvsApp

/** App events, recorded through the measurement client (r6.a_2). */
object AnalyticsTracker {
    /** The names logged in this process, in order. */
    @JvmField
    val eventNames: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())
    val events: List<String> get() = eventNames

    @JvmStatic
    fun logEvent(name: String) {
        eventNames.add(name)
        r6.a_2.a().a(Bundle(), name)
    }

    @JvmStatic
    fun track(name: String) = logEvent(name)

    /** True only on the first call for [key] (a flag kept in prefs). */
    fun isFirstTime(key: String): Boolean {
        val prefs = MvsApp.mInstance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        if (prefs.getBoolean("first_time_done_$key", false)) return false
        prefs.edit().putBoolean("first_time_done_$key", true).apply()
        return true
    }

    fun isEnabled(key: String): Boolean = isFirstTime(key)
}
