/*
 * Shared test plumbing: one lazily started server for the whole run, main-looper idling by
 * seconds, building activities from recorded intents, and closing ad screens.
 */
package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import cn.lhonor.ctslydbz.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** One stand-in server for every test of a run; the app's server settings point at it. */
object Server {
    val instance: StandInServer by lazy { StandInServer().start() }
}

fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** Clicks an ad screen's close control once it shows. */
fun closeAd(ad: Activity) {
    idle(16)
    // Tries close_button first, then close; throws if neither exists.
    listOf(R.id.close_button, R.id.close).firstNotNullOf { ad.findViewById<View>(it) }.performClick()
    idle(1)
}
