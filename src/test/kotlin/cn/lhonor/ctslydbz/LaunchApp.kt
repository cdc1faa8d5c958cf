/*
 * Drives the app from its launcher entry to the main screen, with native graphics so the
 * screenshots hold real pixels. launch resolves the launcher activity and advances the main looper
 * through the splash. It then loops over whatever the splash starts: any screen whose class name
 * lacks MainActivity is treated as an ad and closed, and the next started intent is followed.
 * start builds each activity from its intent, and show prints the visible view tree through dump
 * and writes a PNG.
 */
package cn.lhonor.ctslydbz

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.torvalia.wallpaper.MvsApp
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * Not a test: starts the app as its user would (mvn -q test -Dtest=LaunchApp [-Dpager=A]), against the stand-in server.
 * Starts the launcher activity, waits out the splash, follows it to the main screen, prints what each
 * screen shows and saves screenshots under target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen: the home header's 338 dp banner slot alone fills Robolectric's default 470 dp
class LaunchApp {
    companion object {
        /** The local stand-in for the app's servers; the app is pointed at it before it starts. */
        @BeforeClass @JvmStatic
        fun startServer() {
            println("== stand-in server: " + StandInServer().start().base)
        }
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // Only the system property pager=A changes the app, setting isPagerB to false; any other
        // value, or none, leaves it as the app set it.
        if (System.getProperty("pager") == "A") (app as MvsApp).isPagerB = false
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Finds the launcher activity's class name through the package manager instead of naming
        // it here.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val splash = start(intent.setClassName(app, name))
        show(splash, "splash")
        // Four seconds of simulated main-looper time let the splash run its delayed work and start
        // its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        var next = shadowOf(splash).nextStartedActivity ?: error("the splash opened nothing")
        while (!next.component!!.className.contains("MainActivity")) {
            // An ad screen (the splash interstitial): watch it, then close it as the user would.
            val ad = start(next)
            show(ad, "ad")
            // Sixteen simulated seconds pass on the ad screen before it is closed, so timed
            // content on it can run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
            // Tries the two close ids in order and takes the first view found; null means the
            // screen has neither.
            val close = listOf(R.id.close_button, R.id.close).firstNotNullOfOrNull { ad.findViewById<View>(it) }
            println("== closing the ad" + if (close == null) " (no close control: back)" else "")
            if (close != null) close.performClick() else ad.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The next screen may be started by the splash or by the ad itself, so both are
            // checked, the splash first; if neither started one, the run stops with an error.
            next = shadowOf(splash).nextStartedActivity ?: shadowOf(ad).nextStartedActivity ?: error("nothing opened after the ad")
        }
        val main = start(next)
        // Each of the 30 rounds pairs a real 100 ms sleep with 100 ms of looper time, giving
        // background work about 3 s to post its results back.
        repeat(30) { // the lists load from the server on background threads
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        show(main, "main")
    }

    /**
     * Requires an intent with an explicit component; builds that class with the intent as its
     * launch intent and runs it through setup, up to a resumed activity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun show(a: Activity, shot: String) {
        // Runs pending main-looper work first, so the printed tree and the screenshot reflect the
        // latest layout.
        ShadowLooper.idleMainLooper()
        println("== screen of ${a.javaClass.name}")
        dump(a.window.decorView, "")
        val decor = a.window.decorView
        // Each side is at least 1 pixel, because createBitmap rejects a zero width or height, as a
        // view that has not been laid out has.
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File("target/screenshots/$shot.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${out.absolutePath}")
    }

    private fun dump(v: View, indent: String) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.visibility != View.VISIBLE) return
        // Only ids whose top byte is 0x7f, the package id Android gives the app's own resources,
        // are named; a failed lookup gives no id text.
        val id = if (v.id ushr 24 == 0x7f) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.let { " \"${it.text}\"" } ?: ""
        val tabs = (v as? TabLayout)?.let { t ->
            " tabs=" + (0 until t.tabCount).map { t.getTabAt(it)!!.text } + " selected=" + t.getTabAt(t.selectedTabPosition)?.text
        } ?: ""
        // A view with no id, text or tab details is not printed, but its children are still
        // visited, two spaces deeper.
        if (id.isNotEmpty() || text.isNotEmpty() || tabs.isNotEmpty()) {
            println("$indent${v.javaClass.simpleName}$id$text$tabs [${v.width}x${v.height}]")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
