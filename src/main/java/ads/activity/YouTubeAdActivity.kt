package ads.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.shadow.core.runtime.ShadowActivity
import cn.lhonor.ctslydbz.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ja.e_2
import ka.b_2

open class YouTubeAdActivity : ShadowActivity() {

    var unmuted = true
    var adPlaceId = ""

    fun initControls(view: YouTubePlayerView) {
        view.c.apply {
            // Keeps only the first child and drops the rest before the custom overlay is inflated.
            removeViews(1, childCount - 1)
            val overlayView = View.inflate(context, R.layout.ads_video_controller_ui, this)
            view.a(object : b_2 {
                override fun a(youTubePlayer: e_2) {
                    // Sets unmuted to true alongside g(), the same pairing MuteToggleListener
                    // uses, so both start from one state.
                    youTubePlayer.g()
                    unmuted = true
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
