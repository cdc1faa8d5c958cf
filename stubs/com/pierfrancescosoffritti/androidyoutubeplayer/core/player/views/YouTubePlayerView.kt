// Stand-in for the YouTube player library's YouTubePlayerView (library left out): a FrameLayout around the inner player view.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The inner player view; its first child is the video surface, custom controls go after it. */
    @JvmField
    val legacyTubePlayerView = LegacyYouTubePlayerView(context)

    init {
        addView(legacyTubePlayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Only handleNetworkEvents is read, so the library's autoPlay and videoId attributes have
        // no effect here.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(cn.lhonor.ctslydbz.R.attr.handleNetworkEvents))
        if (a.getBoolean(0, true)) legacyTubePlayerView.handleNetworkEvents()
        a.recycle()
    }

    /** The player is ready at once. */
    fun getYouTubePlayerWhenReady(callback: YouTubePlayerCallback) = callback.onYouTubePlayer(legacyTubePlayerView.youTubePlayer)

    fun addYouTubePlayerListener(listener: YouTubePlayerListener) = legacyTubePlayerView.youTubePlayer.addListener(listener)

    fun release() = legacyTubePlayerView.release()
}
