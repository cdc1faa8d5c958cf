/*
 * Wraps a VideoView that plays the media of a parsed VASTModel and feeds playback events to a
 * VASTEventTracking. loadVastXml parses on the shared background pool, then posts back to the UI
 * thread to start play or report onFailed. play installs the prepared, completion and error
 * listeners before setting the URI. The first prepare sends impression and start and begins a 250
 * ms progress poll for quartiles, which stops once completed is set. Window visibility drives
 * pause and resume, and detaching stops both the poll and playback.
 */
package com.melrenia.rtb.vast3

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.VideoView
import app.listeners.ButtonClickListener
import com.melrenia.rtb.net.AdTrackRequest
import com.melrenia.rtb.util.MyLog

/**
 * Plays the VAST media file in a VideoView (MediaPlayer) and reports to VASTEventTracking:
 * impression, creativeView/start, quartiles, complete, pause/resume, mute/unmute, click-through.
 */
class VASTPlayer(context: Context) : FrameLayout(context) {
    private val videoView = VideoView(context)
    private var tracking: VASTEventTracking? = null
    /**
     * Captured in the prepared callback so volume can be set on the live MediaPlayer; it is null
     * until the first prepare.
     */
    private var player: MediaPlayer? = null
    /**
     * started limits impression and start to the first prepare. completed stops pause, resume and
     * polling after the end.
     */
    private var started = false
    private var completed = false
    /**
     * May be set before playback begins; applyVolume applies it once the player is prepared.
     */
    var isMuted = false
        private set

    var onComplete: (() -> Unit)? = null
    var onFailed: (() -> Unit)? = null

    private val progress = object : Runnable {
        override fun run() {
            val tracker = tracking ?: return
            val duration = videoView.duration
            // For example, duration 20000 ms at position 10000 gives fraction 0.5, which calls
            // first quartile and midpoint. Each tick calls every quartile reached so far, not only
            // the newly crossed one.
            if (duration > 0 && !completed) {
                val playedFraction = videoView.currentPosition.toFloat() / duration
                if (playedFraction >= 0.25f) tracker.onProgressFirstQuartile()
                if (playedFraction >= 0.5f) tracker.onProgressMidpoint()
                if (playedFraction >= 0.75f) tracker.onProgressThirdQuartile()
            }
            // Reschedules itself every 250 ms until completion. The null check on tracking ends
            // the loop if no tracker is set.
            if (!completed) postDelayed(this, 250)
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        setOnClickListener(ButtonClickListener(this, 7))
    }

    /** Parses the VAST xml (following wrappers) in the background, then plays it. */
    fun loadVastXml(xml: String) {
        AdTrackRequest.io.execute {
            val model = try {
                VASTModel.parse(xml)
            } catch (e: Exception) {
                MyLog.d("vast parse failed: $e")
                null
            }
            // post runs the result on the UI thread, where VideoView and the caller's callbacks
            // must be used.
            post { if (model != null) play(model) else onFailed?.invoke() }
        }
    }

    private fun play(model: VASTModel) {
        val tracker = VASTEventTracking(model)
        tracking = tracker
        // VideoView may prepare again, for example after its surface is recreated, so this can run
        // more than once. started keeps impression and start single.
        videoView.setOnPreparedListener { mp ->
            player = mp
            // Volume is reapplied on every prepare because a newly prepared MediaPlayer plays at
            // full volume.
            applyVolume()
            tracker.onPrepared(mp)
            videoView.start()
            if (!started) {
                started = true
                tracker.onImpression()
                tracker.onVideoStart()
                post(progress)
            }
        }
        videoView.setOnCompletionListener { mp ->
            completed = true
            tracker.onCompletion(mp)
            onComplete?.invoke()
        }
        videoView.setOnErrorListener { mp, what, extra ->
            tracker.onError(mp, what, extra)
            onFailed?.invoke()
            // Returning true marks the error as handled, so VideoView neither shows its error
            // dialog nor calls the completion listener.
            true
        }
        // mediaUrl is non-null here, since parse only returns models that have one.
        videoView.setVideoURI(Uri.parse(model.mediaUrl))
    }

    fun pause() {
        // The isPlaying check keeps repeated pauses from sending repeated pause events.
        if (started && !completed && videoView.isPlaying) {
            videoView.pause()
            tracking?.onVideoPause()
        }
    }

    fun resume() {
        if (started && !completed && !videoView.isPlaying) {
            videoView.start()
            tracking?.onVideoResume()
        }
    }

    fun setMuted(muted: Boolean) {
        // A repeated value returns early, so no duplicate mute or unmute event is sent.
        if (muted == isMuted) return
        isMuted = muted
        applyVolume()
        if (muted) tracking?.onMute() else tracking?.onUnMute()
    }

    private fun applyVolume() {
        val volume = if (isMuted) 0f else 1f
        try {
            // setVolume throws IllegalStateException when the MediaPlayer is in a state that
            // forbids it; the volume change is then skipped.
            player?.setVolume(volume, volume)
        } catch (e: IllegalStateException) {
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Hiding the window pauses and showing it resumes. Both do nothing before start or after
        // completion.
        if (visibility == View.VISIBLE) resume() else pause()
    }

    override fun onDetachedFromWindow() {
        // Removing the callback stops the progress poll from running after the view leaves the
        // window.
        removeCallbacks(progress)
        videoView.stopPlayback()
        super.onDetachedFromWindow()
    }

    companion object {
        /** Click on the video: click trackers, then the click-through page. */
        @JvmStatic
        fun handleClick(player: VASTPlayer, v: View) {
            player.tracking?.onClick(v)
        }
    }
}
