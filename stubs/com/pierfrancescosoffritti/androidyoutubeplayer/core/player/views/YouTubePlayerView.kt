// Stand-in for the YouTube player library's YouTubePlayerView (library left out): a FrameLayout around the inner player view.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ka.b_2

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The inner player view; its first child is the video surface, custom controls go after it. */
    @JvmField
    val c = LegacyYouTubePlayerView(context)

    init {
        addView(c, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val a = context.obtainStyledAttributes(attrs, intArrayOf(cn.lhonor.ctslydbz.R.attr.handleNetworkEvents))
        if (a.getBoolean(0, true)) c.handleNetworkEvents()
        a.recycle()
    }

    /** getYouTubePlayerWhenReady: the player is ready at once. */
    fun a(callback: b_2) = callback.a(c.`getYouTubePlayer$core_release`())

    fun release() = c.release()
}
