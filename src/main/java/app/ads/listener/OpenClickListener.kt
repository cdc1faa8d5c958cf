/*
 * Handles the open ad's close tap. It posts an AdsEvent with the activity's place id first, then
 * finishes the activity, so subscribers hear of the close while the activity is still available.
 */
package app.ads.listener

import android.view.View
import com.melrenia.ads_library.ad.open.AdsOpenActivity
import events.AdsEvent
import org.greenrobot.eventbus.EventBus

/** Close button of the open ad: posts close (3) and leaves. */
class OpenClickListener(private val activity: AdsOpenActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(AdsEvent(activity.adPlaceId, 3))
        activity.finish()
    }
}
