// Stand-in for the YouTube player library's YouTubePlayerListener (library left out).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import ja.e_2

interface YouTubePlayerListener {
    fun onReady(youTubePlayer: e_2) {}
    fun onStateChange(youTubePlayer: e_2, state: PlayerConstants.PlayerState) {}
    fun onError(youTubePlayer: e_2, error: String) {}
}
