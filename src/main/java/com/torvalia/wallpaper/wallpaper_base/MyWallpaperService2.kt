/*
 * Second slot: the same engine, reading the preference keys ending in 2.
 */
package com.torvalia.wallpaper.wallpaper_base

/** Live-wallpaper slot 2; same engine as slot 1. */
class MyWallpaperService2 : MyWallpaperService1() {
    override val serviceNumber = 2
}
