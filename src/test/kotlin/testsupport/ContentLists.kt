/*
 * Helpers for list screens: waiting for background loads while running the main looper, naming
 * rows for assertions, finding a RecyclerView in a view tree, and simulating taps and drags.
 */
package testsupport

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvalia.wallpaper.model.WallpaperItemData
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper while background loads finish (bounded, ~6 s); true once cond holds. */
fun loadedWhen(cond: () -> Boolean): Boolean {
    // Sleeps so background threads progress, then idle(0) runs only the main-looper tasks already
    // due; 60 rounds of 100 ms bound the wait.
    repeat(60) { if (cond()) return true; Thread.sleep(100); idle(0) }
    return cond()
}

/** A list's rows by name: HDR, AD, FOOT for the header, ad and footer rows. */
fun rowNames(items: List<WallpaperItemData>) =
    items.map { it.name ?: if (it.hasAd == true) "AD" else if (it.isFooter) "FOOT" else "HDR" }

/** The first RecyclerView under v. */
fun listIn(v: View): RecyclerView? = v as? RecyclerView
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

/** Lays out and clicks the row at pos as a finger would. */
fun clickRow(list: RecyclerView, pos: Int) {
    list.scrollToPosition(pos)
    // Lets the scroll lay out the row so its view holder exists; the !! throws if it still does
    // not.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
}

/** A vertical finger drag of dy pixels on v (down, two moves, up). */
fun dragBy(v: View, dy: Float) {
    // All four events share one down time and x of 100; y starts at 200 and ends at 200 plus dy.
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
        .forEach { (action, y) -> v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, 200f + y, 0)) }
}
