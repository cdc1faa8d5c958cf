/*
 * Makes the video interstitial dismissible after a fixed delay, even while the video is still
 * playing.
 */
package com.melrenia.rtb.ad.view.instl

import android.content.Context
import com.melrenia.rtb.ad.view.base.BaseVideoView

/** Video interstitial: the close control shows after 5 s or at the end of the video. */
class VideoInstlView(context: Context) : BaseVideoView(context) {
    init {
        // Whichever comes first reveals close: this 5000 ms timer, completion or failure. Later
        // calls only set the same visibility again.
        postDelayed({ showClose() }, 5000)
    }
}
