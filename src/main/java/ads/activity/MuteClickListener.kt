/*
 * Each click builds a new MuteToggleListener with the activity and icon and hands it to the player
 * view, which runs it once the player is ready.
 */
package ads.activity

import android.view.View
import android.widget.ImageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** Mute button of the ad player: toggles mute once the player is ready. */
class MuteClickListener(
    private val view: YouTubePlayerView,
    private val activity: YouTubeAdActivity,
    private val icon: ImageView,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.getYouTubePlayerWhenReady(MuteToggleListener(activity, icon))
    }
}
