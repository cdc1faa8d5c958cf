// Stand-in for the YouTube player library's PlayerConstants (library left out).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

object PlayerConstants {
    /**
     * Only three states; the library's PlayerState also has UNKNOWN, UNSTARTED, BUFFERING and
     * VIDEO_CUED.
     */
    enum class PlayerState { ENDED, PLAYING, PAUSED }
}
