/*
 * Turns video player callbacks and clicks into VAST tracking requests, sending each matching URL
 * with a new AdTrackRequest. URLs come from two sources that are both scanned on every event: the
 * parsed tree, reached through the first ad's inline first creative's linear element, and the flat
 * lists on VASTModel. Quartile and progress-complete events send once per instance through boolean
 * flags, while the other events send on every call. A click sends the click-tracking URLs first
 * and then opens the clickThrough link in a browser.
 */
package com.melrenia.rtb.vast3

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import com.melrenia.rtb.net.AdTrackRequest
import com.melrenia.rtb.util.CommonUtil
import com.melrenia.rtb.util.MyLog
import com.melrenia.rtb.vast3.model.Impression
import com.melrenia.rtb.vast3.model.Tracking
import com.melrenia.rtb.vast3.model.VideoClicks
import com.safedk.android.utils.Logger
import com.tencent.shadow.core.runtime.UriConverter

/**
 * vast 事件监听器
 */
class VASTEventTracking(val vastModel: VASTModel) : MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        View.OnClickListener {
    /**
     * These flags are never reset, so each guarded event sends at most once per instance.
     */
    private var hasFirstQ = false
    private var hasMid = false
    private var hasThirdQ = false
    private var hasComplete = false
    override fun onPrepared(mp: MediaPlayer?) {
        MyLog.d("video status onPrepared")
    }

    override fun onCompletion(mp: MediaPlayer?) {
        MyLog.d("video status onCompletion")
        // Unlike onProgressComplete, this neither checks nor sets hasComplete, so both paths can
        // send the complete URLs.
        trackTrackings("complete")
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        MyLog.d("video status onError")
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // afterwards.
        return true
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        MyLog.d("video status onVideoSizeChanged")
    }

    fun onProgressFirstQuartile() {
        if (!hasFirstQ) {
            MyLog.d("video status onProgressFirstQuartile")
            hasFirstQ = true
            trackTrackings("firstQuartile")
        }
    }

    fun onProgressMidpoint() {
        if (!hasMid) {
            MyLog.d("video status onProgressMidpoint")
            hasMid = true
            trackTrackings("midpoint")
        }
    }

    fun onProgressThirdQuartile() {
        if (!hasThirdQ) {
            MyLog.d("video status onProgressThirdQuartile")
            hasThirdQ = true
            trackTrackings("thirdQuartile")
        }
    }

    fun onProgressComplete() {
        if (!hasComplete) {
            MyLog.d("video status onProgressComplete")
            hasComplete = true
            trackTrackings("complete")
        }
    }

    /**
     * video start
     */
    fun onVideoStart() {
        MyLog.d("video status onVideoStart")
        // Playback start sends creativeView and then start, so both event types fire on every
        // call.
        trackTrackings("creativeView")
        trackTrackings("start")
    }

    /**
     * video stop
     */
    fun onVideoStop() {

    }

    /**
     * video pause
     */
    fun onVideoPause() {
        MyLog.d("video status onVideoPause")
        trackTrackings("pause")
    }

    /**
     * video resume
     */
    fun onVideoResume() {
        trackTrackings("resume")
    }

    /**
     * video fullscreen
     */
    fun onVideoFullScreen() {
        trackTrackings("fullscreen")
    }

    /**
     * video  exitFullscreen
     */
    fun onVideoExitFullScreen() {
        trackTrackings("exitFullscreen")
    }

    /**
     * video mute
     */
    fun onMute() {
        MyLog.d("video status onMute")
        trackTrackings("mute")
    }

    /**
     * video unmute
     */
    fun onUnMute() {
        MyLog.d("video status onUnMute")
        trackTrackings("unmute")
    }

    /**
     * video rewind
     */
    fun onVideoRewind() {
        trackTrackings("rewind")
    }

    /**
     * video progress
     */
    fun onVideoProgress() {
        trackTrackings("progress")
    }

    /**
     * video impression
     */
    fun onImpression() {
        MyLog.d("video ad onImpression")
        trackImpression()
    }

    private fun trackImpression() {
        // A non-null but empty ad list makes get(0) throw IndexOutOfBoundsException; a null at any
        // step skips the tree source.
        val impressionLists: List<Impression>? = vastModel.vast?.ad?.get(0)?.inLine?.impression
        if (impressionLists != null && impressionLists.isNotEmpty()) {
            for (impression in impressionLists) {
                impression.value?.let {
                    AdTrackRequest().track(it)
                }
            }
        }
        val listImpression = vastModel.listImpression
        // Null entries and entries without a value are skipped.
        for (impression in listImpression) {
            impression?.let {
                impression.value?.let {
                    AdTrackRequest().track(it)
                }
            }
        }
    }

    private fun trackTrackings(type: String) {
        val trackings: List<Tracking>? = vastModel.vast?.ad?.get(0)?.inLine?.creatives?.creative?.get(0)?.linear?.trackingEvents?.trackings
        if (trackings != null && trackings.isNotEmpty()) {
            for (tracking in trackings) {
                // The match is exact and case-sensitive, so "firstQuartile" matches only that
                // spelling.
                if (tracking.event == type) {
                    tracking.value?.let {
                        AdTrackRequest().track(it)
                    }
                }
            }
        }
        val listTracking: List<Tracking?> = vastModel.listTracking
        for (tracking in listTracking) {
            // Null entries fail the comparison and are skipped.
            if ((tracking?.event == type)) {
                tracking?.value?.let {
                    AdTrackRequest().track(it)
                }
            }
        }
    }

    private fun trackClicks() {
        val videoClicks: VideoClicks? = vastModel.vast?.ad?.get(0)?.inLine?.creatives?.creative?.get(0)?.linear?.videoClicks
        videoClicks?.let {
            val clickTracking = it.clickTracking
            if (clickTracking != null) {
                for (url in clickTracking) {
                    AdTrackRequest().track(url)
                }
            }
        }
        val listClickTracking = vastModel.listClickTracking
        for (url in listClickTracking) {
            url?.let {
                AdTrackRequest().track(url)
            }
        }
    }

    private fun jumpToBrowser(context: Context) {
        // A missing clickThrough anywhere along this chain means no browser is opened.
        val clickLinkUrl: String? = vastModel.vast?.ad?.get(0)?.inLine?.creatives?.creative?.get(0)?.linear?.videoClicks?.clickThrough
        clickLinkUrl?.let {
            val uri = UriConverter.parse(it)
            val intent = CommonUtil.getBrowserIntent(context, uri)
            if (intent != null) {
                // NEW_TASK is needed because the view's context need not be an Activity; assigning
                // replaces any flags the intent already had.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivityWithLog(context, intent)
            }
        }
    }

    override fun onClick(v: View?) {
        MyLog.d("video status onClick")
        trackClicks()
        // Click tracking runs before navigation, and a view without a context still gets its
        // clicks tracked.
        v?.context?.let { jumpToBrowser(it) }
    }

    companion object {
        /**
         * Logs the call before starting the activity; a null intent is ignored.
         */
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // The log line is written even when the intent is null and nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
