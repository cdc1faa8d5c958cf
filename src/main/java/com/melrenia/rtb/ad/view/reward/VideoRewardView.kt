/*
 * Adds a one-shot reward callback to the base video view. It sets no close timer, so close appears
 * only through the base's completion or failure handlers.
 */
package com.melrenia.rtb.ad.view.reward

import android.content.Context
import com.melrenia.rtb.ad.view.base.BaseVideoView

/** Reward video: the reward is given when the video completes; close shows only then (or on failure). */
class VideoRewardView(context: Context) : BaseVideoView(context) {
    private var onReward: (() -> Unit)? = null
    private var rewarded = false

    fun setOnRewardListener(listener: () -> Unit) {
        onReward = listener
    }

    override fun onVideoComplete() {
        // The flag stops a second completion from invoking the reward twice.
        if (rewarded) return
        rewarded = true
        onReward?.invoke()
    }
}
