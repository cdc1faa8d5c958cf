/*
 * Shared helpers for the home-screen tests: the app instance and its settings preferences, a
 * bounded wait for background work, and readers that turn tabs and started screens into short
 * strings for assertions.
 */
package com.torvalia.wallpaper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import cn.lhonor.ctslydbz.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idle

// Helpers of the home-screen tests.
internal val mvs get() = RuntimeEnvironment.getApplication() as MvsApp

/**
 * The same preference store name the screens themselves use, so values written here are what they
 * read.
 */
internal fun prefs() = mvs.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)

/** Lets background loads land: up to 3 s, or until [done]. */
internal fun settle(done: () -> Boolean = { false }) {
    // Returns early once `done` holds; otherwise it returns silently after about 3 s, and the
    // caller's own assertions catch a failure.
    repeat(30) { if (done()) return; Thread.sleep(100); idle(1) }
}

/**
 * Tab titles in order, then the selected one, e.g. "[Car, Nature] Car".
 */
internal fun tabs(a: Activity) = a.findViewById<TabLayout>(R.id.tab_layout).let { t ->
    (0 until t.tabCount).map { t.getTabAt(it)!!.text }.toString() + " " + t.getTabAt(t.selectedTabPosition)!!.text
}

/** The screen the activity opened last: its class, or the (chosen) intent's action and scheme. */
internal fun opened(a: Activity): String? = shadowOf(a).nextStartedActivity?.let { i ->
    val t = i.getParcelableExtra(Intent.EXTRA_INTENT) ?: i
    t.component?.className?.substringAfterLast('.') ?: listOfNotNull(t.action?.substringAfterLast('.'), t.data?.scheme).joinToString(":")
}

/** Forgets every screen started so far (an open ad may have started with the process). */
internal fun drain(a: Activity) {
    // `nextStartedActivity` removes each intent as it reads it, so the loop empties the queue.
    while (shadowOf(a).nextStartedActivity != null) Unit
}

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

internal fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    // Idles the main looper so work posted by the click runs before the caller asserts.
    idle(0)
}
