/*
 * Hosts a YouTube ad player whose own controls are replaced by a custom overlay with a mute
 * button. initControls is called with the player view; it mutes the player once it is ready and
 * wires the overlay's mute icon to MuteClickListener. onCreate reads the ad place id from the
 * launching intent.
 */
package ads.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.shadow.core.runtime.ShadowActivity
import cn.lhonor.ctslydbz.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

open class YouTubeAdActivity : ShadowActivity() {

    /**
     * Starts true to match the mute applied when the player becomes ready.
     */
    var muted = true
    var adPlaceId = ""

    fun initControls(view: YouTubePlayerView) {
        view.legacyTubePlayerView.apply {
            // Keeps only the child at index 0; with a single child, zero views are removed.
            removeViews(1, childCount - 1)
            // Passing this as root attaches the inflated overlay to the player view.
            val overlayView = View.inflate(context, R.layout.ads_video_controller_ui, this)
            view.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    // Sets muted to true alongside mute(), the same pairing MuteToggleListener
                    // uses, so both start from one state.
                    youTubePlayer.mute()
                    muted = true
                }
            })
            overlayView.findViewById<ImageView?>(R.id.mute).apply {
                setOnClickListener(MuteClickListener(view, this@YouTubeAdActivity, this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves an empty id.
        adPlaceId = intent.getStringExtra("ad_place_id") ?: ""
    }

}
