/*
 * Holds small callbacks that the home screens attach to their views and pagers. Each keeps the
 * activity or views it was built with and acts on them only when the framework calls it. Their
 * work is moving a loaded banner into its container, launching the store page or the exit screen,
 * and recording the pager position.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.torvalia.wallpaper.ExitActivity
import com.torvalia.wallpaper.MainActivity
import com.torvalia.wallpaper.MainActivityB
import java.util.Observable
import java.util.Observer

/** Home A's ad-state observer. */
class AdLoadObserver(private val activity: MainActivity) : Observer {
    override fun update(o: Observable?, arg: Any?) {
    }
}

/** Puts a loaded banner into bannerLayout and shows the ad tip. */
class BannerAdListener(private val bannerLayout: LinearLayout, private val adTip: TextView) : (View?) -> Unit {
    override fun invoke(view: View?) {
        if (view == null) return
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        bannerLayout.removeAllViews()
        bannerLayout.addView(view)
        adTip.visibility = View.VISIBLE
    }
}

/** Home B's consent observer. */
class ConsentObserver(private val activity: MainActivityB) : Observer {
    override fun update(o: Observable?, arg: Any?) {
    }
}

/** Home B's link button: opens the app's store page. */
class LinkClickListener(private val activity: MainActivityB, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Home B's menu button: opens the exit/menu screen, like home A's menu. */
class MenuClickListener(private val activity: MainActivityB, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, ExitActivity::class.java))
    }
}

/** Records home B's current page. */
class PageChangeCallback(private val activity: MainActivityB) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Written to a companion field, so the last selected page outlives this activity instance
        // and is shared by all instances.
        MainActivityB.initialIndex = position
    }
}
