// Stand-in for the YouTube player library's inner player view (library left out): plays a video URL in a VideoView.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.FrameLayout
import android.widget.VideoView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import receiver.ConnectivityReceiver

class LegacyYouTubePlayerView(context: Context) : FrameLayout(context) {

    private val video = VideoView(context)
    private val player = Player()
    private var network: ConnectivityReceiver? = null

    init {
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        video.setOnPreparedListener { player.prepared(it) }
        video.setOnCompletionListener { player.report(PlayerState.ENDED) }
        video.setOnErrorListener { _, what, extra ->
            player.failed = true
            player.listeners.toList().forEach { it.onError(player, "$what/$extra") }
            true
        }
    }

    val youTubePlayer: YouTubePlayer get() = player

    /** handleNetworkEvents: while attached, a failed video loads again once the network is back. */
    fun handleNetworkEvents() {
        network = ConnectivityReceiver().apply { connectedHandler = { player.retry() } }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        network?.let { context.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        network?.let { context.unregisterReceiver(it) }
    }

    fun release() = video.stopPlayback()

    private inner class Player : YouTubePlayer {
        val listeners = LinkedHashSet<YouTubePlayerListener>()
        private var mediaPlayer: MediaPlayer? = null
        private var muted = false
        private var uri: String? = null
        var failed = false

        fun retry() {
            val last = uri ?: return
            if (failed) loadVideo(last, 0f)
        }

        fun prepared(mp: MediaPlayer) {
            mediaPlayer = mp
            applyVolume()
        }

        fun report(state: PlayerState) = listeners.toList().forEach { it.onStateChange(this, state) }

        private fun applyVolume() {
            val v = if (muted) 0f else 1f
            try {
                mediaPlayer?.setVolume(v, v)
            } catch (e: IllegalStateException) {
                mediaPlayer = null
            }
        }

        override fun unMute() {
            muted = false
            applyVolume()
        }

        override fun mute() {
            muted = true
            applyVolume()
        }

        override fun addListener(listener: YouTubePlayerListener): Boolean {
            val added = listeners.add(listener)
            // onReady fires as soon as a listener is added, while the library calls it once its
            // web player has loaded.
            if (added) listener.onReady(this)
            return added
        }

        override fun loadVideo(videoId: String, startSeconds: Float) {
            uri = videoId
            failed = false
            // videoId is parsed as a URI and played straight from it, where the library hands a
            // YouTube video id to its web player.
            video.setVideoURI(Uri.parse(videoId))
            video.seekTo((startSeconds * 1000).toInt())
            play()
        }

        override fun play() {
            video.start()
            // PLAYING is reported right after start and not when playback begins, while the
            // library reports state changes from its web player.
            report(PlayerState.PLAYING)
        }

        override fun pause() {
            video.pause()
            report(PlayerState.PAUSED)
        }
    }
}
