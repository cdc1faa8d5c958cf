// Stand-in for the YouTube player library's YouTubePlayerListener (library left out).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface YouTubePlayerListener {
    fun onReady(youTubePlayer: YouTubePlayer) {}
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}
    /**
     * The error arrives here as a String of the form "what/extra", where the library passes a
     * PlayerConstants.PlayerError.
     */
    fun onError(youTubePlayer: YouTubePlayer, error: String) {}
}
