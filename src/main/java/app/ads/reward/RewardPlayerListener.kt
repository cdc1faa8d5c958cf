package app.ads.reward

import com.melrenia.ads_library.ad.reward.AdsRewardActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import ja.e_2

/** Plays the reward video once the player is ready; the 15 s countdown runs while it plays (or after an error). */
class RewardPlayerListener(private val activity: AdsRewardActivity) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: e_2) {
        val url = activity.adData.creative_list?.video?.getOrNull(0)?.url
        if (!url.isNullOrEmpty()) youTubePlayer.loadVideo(url, 0f)
    }

    override fun onStateChange(youTubePlayer: e_2, state: PlayerState) {
        if (state == PlayerState.PLAYING) startIfIdle()
    }

    override fun onError(youTubePlayer: e_2, error: String) = startIfIdle()

    private fun startIfIdle() {
        if (activity.countdownTimer == null && activity.countdownSeconds > 0 && !activity.isFinishing) {
            activity.startCountdown()
        }
    }
}
