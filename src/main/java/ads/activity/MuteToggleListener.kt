/*
 * Toggles a YouTube player's mute state each time it receives the player, reading the activity's
 * muted flag to choose the action and setting the icon to match.
 */
package ads.activity

import android.widget.ImageView
import cn.lhonor.ctslydbz.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

class MuteToggleListener(val activity: YouTubeAdActivity, val muteIcon: ImageView) : YouTubePlayerCallback {

    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        // The icon shows the state after the call: unmuting shows volume-up.
        if (activity.muted) {
            youTubePlayer.unMute()
            muteIcon.setImageResource(R.drawable.ic_round_volume_up_24)
        } else {
            youTubePlayer.mute()
            muteIcon.setImageResource(R.drawable.ic_round_volume_off_24)
        }
        // The flag flips after the call, so successive invocations alternate between unMute() and mute().
        activity.muted = !activity.muted
    }

}
