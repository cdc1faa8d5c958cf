/*
 * Click listener that ends the reward ad screen by finishing its activity, whichever view was
 * tapped.
 */
package app.ads.handler

import android.view.View
import com.melrenia.ads_library.ad.reward.AdsRewardActivity

/** Close button of the reward ad; the activity's finish() posts the close event. */
class RewardClickListener(private val activity: AdsRewardActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
