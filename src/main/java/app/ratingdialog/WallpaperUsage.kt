/*
 * Keeps wallpaper usage in the wallpaper_setting preferences: the set of ids that were set, and a
 * share counter.
 */
package app.ratingdialog

import android.content.Context
import android.content.SharedPreferences
import com.torvalia.wallpaper.MvsApp

/** Which wallpapers were set (set_wallpaper_record) and how many shares were made. */
object WallpaperUsage {
    fun getPrefs(context: Context): SharedPreferences = context.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)

    private val prefs get() = getPrefs(MvsApp.mInstance)

    fun recordSet(id: String) {
        // The stored set is copied before adding, since a set returned by getStringSet must not be
        // changed in place.
        val ids = HashSet(prefs.getStringSet("set_wallpaper_record", emptySet()) ?: emptySet())
        ids.add(id)
        prefs.edit().putStringSet("set_wallpaper_record", ids).apply()
    }

    /** One share of wallpaper [id]. */
    fun recordShare(id: String) {
        prefs.edit().putInt("share_times", getShareTimes() + 1).apply()
    }

    fun getShareTimes(): Int = prefs.getInt("share_times", 0)
}
