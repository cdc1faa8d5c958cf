// Stand-in for the YouTube player library's YouTubePlayer interface (library left out).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Declares only six methods; the library's interface also has cueVideo, seekTo, setVolume and
 * removeListener.
 */
interface YouTubePlayer {
    fun unMute()
    fun mute()
    fun addListener(listener: YouTubePlayerListener): Boolean
    fun loadVideo(videoId: String, startSeconds: Float)
    fun play()
    fun pause()
}
