/*
 * Each call toggles the player's mute state from the activity's isMuted flag, swaps the volume
 * icon to match and flips the flag, so the next call does the opposite.
 */
package reward.ui

import android.widget.ImageView
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.default_ad.reward.DefaultRewardActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

class VolumeToggleListener(val activity: DefaultRewardActivity, val volumeIcon: ImageView) : YouTubePlayerCallback {

    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        if (activity.isMuted) {
            // unmute
            youTubePlayer.unMute()
            volumeIcon.setImageResource(R.drawable.ic_round_volume_up_24)
        } else {
            // mute
            youTubePlayer.mute()
            volumeIcon.setImageResource(R.drawable.ic_round_volume_off_24)
        }

        // The flag lives on the activity, so separate listener instances share one mute state.
        activity.isMuted = !activity.isMuted
    }
}
