/*
 * Timer task that starts the reward countdown when nothing else has, so the reward does not depend
 * on playback.
 */
package app.ads.reward

import com.melrenia.ads_library.ad.reward.AdsRewardActivity
import java.util.TimerTask

/** 8 s after resume: if the video never started the countdown, start it so the reward stays reachable. */
class DelayTask(private val activity: AdsRewardActivity) : TimerTask() {
    override fun run() {
        // TimerTask runs on the timer's own thread, so the activity is checked and changed only on
        // the UI thread.
        activity.runOnUiThread {
            if (!activity.isFinishing && activity.countdownTimer == null && activity.countdownSeconds > 0) {
                activity.startCountdown()
            }
        }
    }
}
