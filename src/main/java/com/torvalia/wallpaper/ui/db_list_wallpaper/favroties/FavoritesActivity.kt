/*
 * Shows the list stored under WallpaperDb.FAVORITES through ExitableActivity. Each time the screen
 * is created, it writes 0 to has_new_favorites_count in the private wallpaper_setting preferences.
 */
package com.torvalia.wallpaper.ui.db_list_wallpaper.favroties

import android.content.Context
import android.os.Bundle
import dblist.ExitableActivity
import dblist.WallpaperDb

/** The favorites list; opening it clears the new-favorites count. */
open class FavoritesActivity : ExitableActivity() {
    override fun dbType(): Int = WallpaperDb.FAVORITES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE).edit().putInt("has_new_favorites_count", 0).apply()
    }
}
