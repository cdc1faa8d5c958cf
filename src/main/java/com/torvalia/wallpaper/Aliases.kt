package com.torvalia.wallpaper

/** Home A's spellings of screens that live in ui.* (only Kotlin names them). */
typealias FavoriteActivity = com.torvalia.wallpaper.ui.db_list_wallpaper.favroties.FavoritesActivity
typealias SearchActivity = com.torvalia.wallpaper.ui.search.SearchActivity

/** The open-ad result on home A's resume: no reaction (see MainActivity.onResume). */
class IgnoredOpenAdCallback : adkit.AdCallback()
