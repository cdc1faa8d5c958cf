/*
 * Two stateless player callbacks that pause or resume the ad video once the player is available,
 * so one instance can be reused.
 */
package com.melrenia.ads_library.ad.reward

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/** Pauses the ad video (activity paused). */
class PauseCallback : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.pause()
}

/** Plays the ad video again (activity resumed). */
class ResumeCallback : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.play()
}
