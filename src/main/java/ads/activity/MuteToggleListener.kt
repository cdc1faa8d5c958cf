package ads.activity

import android.widget.ImageView
import cn.lhonor.ctslydbz.R
import ja.e_2
import ka.b_2

class MuteToggleListener(val activity: YouTubeAdActivity, val muteIcon: ImageView) : b_2 {

    override fun a(youTubePlayer: e_2) {
        // The flag lives on the activity, so the setup listener in YouTubeAdActivity and this
        // toggle share one state.
        if (activity.unmuted) {
            youTubePlayer.d()
            muteIcon.setImageResource(R.drawable.ic_round_volume_up_24)
        } else {
            youTubePlayer.g()
            muteIcon.setImageResource(R.drawable.ic_round_volume_off_24)
        }
        // The flag flips after the call, so successive invocations alternate between d() and g().
        activity.unmuted = !activity.unmuted
    }

}
