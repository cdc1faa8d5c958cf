package reward.ui

import android.widget.ImageView
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.default_ad.reward.DefaultRewardActivity
import ja.e_2
import ka.b_2

class VolumeToggleListener(val activity: DefaultRewardActivity, val volumeIcon: ImageView) : b_2 {

    override fun a(youTubePlayer: e_2) {
        if (activity.isMuted) {
            // unmute
            youTubePlayer.d()
            volumeIcon.setImageResource(R.drawable.ic_round_volume_up_24)
        } else {
            // mute
            youTubePlayer.g()
            volumeIcon.setImageResource(R.drawable.ic_round_volume_off_24)
        }

        // isMuted flips only after the player call and icon change, so each click alternates
        // between the two branches.
        activity.isMuted = !activity.isMuted
    }
}
