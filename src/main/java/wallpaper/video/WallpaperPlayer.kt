/*
 * Lets callers start, pause and stop wallpaper video playback through one interface.
 */
package wallpaper.video

interface WallpaperPlayer {
    fun pause()
    fun start()
    fun stop()
}
