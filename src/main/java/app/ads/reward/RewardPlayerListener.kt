/*
 * Connects the YouTube player to the reward countdown. Once the player is ready it loads the ad's
 * first video, and either playback starting or a player error starts the countdown, at most once.
 */
package app.ads.reward

import com.melrenia.ads_library.ad.reward.AdsRewardActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/** Plays the reward video once the player is ready; the 15 s countdown runs while it plays (or after an error). */
class RewardPlayerListener(private val activity: AdsRewardActivity) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Only the first video creative is used; with no creative list, no video or an empty URL
        // nothing loads, and the countdown waits for an error or DelayTask.
        val url = activity.adData.creative_list?.video?.getOrNull(0)?.url
        if (!url.isNullOrEmpty()) youTubePlayer.loadVideo(url, 0f)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        if (state == PlayerState.PLAYING) startIfIdle()
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: String) = startIfIdle()

    private fun startIfIdle() {
        // A null countdownTimer means no countdown has started, so repeated PLAYING states never
        // restart it.
        if (activity.countdownTimer == null && activity.countdownSeconds > 0 && !activity.isFinishing) {
            activity.startCountdown()
        }
    }
}
