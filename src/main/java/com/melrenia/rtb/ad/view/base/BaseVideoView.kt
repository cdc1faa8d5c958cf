/*
 * Hosts a VASTPlayer that fills the view, with a mute toggle at the top start corner and a close
 * icon at the top end that starts hidden. Callers pass VAST xml to initVastXml, and the player
 * reports back through onComplete and onFailed. Both callbacks reveal the close icon, and
 * completion first gives subclasses onVideoComplete. Subclasses may also call showClose on their
 * own schedule. handleClick tells the two icons apart by identity: mute flips the player's mute
 * state and swaps the icon, and any other view runs the close callback.
 */
package com.melrenia.rtb.ad.view.base

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.listeners.ActivityClickListener
import com.melrenia.rtb.vast3.VASTPlayer

/** Full-screen VAST video with a mute toggle and a close control shown by the subclass's rule. */
open class BaseVideoView(context: Context) : FrameLayout(context) {
    protected val player = VASTPlayer(context)
    private val close = ImageView(context)
    private val mute = ImageView(context)
    private var onClose: (() -> Unit)? = null

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val size = (36 * resources.displayMetrics.density).toInt()
        val margin = size / 2
        close.id = cn.lhonor.ctslydbz.R.id.close_button
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // Stays hidden until playback ends, playback fails or a subclass calls showClose.
        close.visibility = View.GONE
        addView(close, LayoutParams(size, size, Gravity.TOP or Gravity.END).apply { setMargins(margin, margin, margin, margin) })
        mute.setImageResource(android.R.drawable.ic_lock_silent_mode_off)
        addView(mute, LayoutParams(size, size, Gravity.TOP or Gravity.START).apply { setMargins(margin, margin, margin, margin) })
        // One listener instance is shared by both icons; handleClick separates them by comparing
        // the clicked view.
        val click = ActivityClickListener(this, 3)
        close.setOnClickListener(click)
        mute.setOnClickListener(click)
        // onVideoComplete runs before the close icon appears, so a subclass's completion work
        // happens first.
        player.onComplete = {
            onVideoComplete()
            showClose()
        }
        player.onFailed = { showClose() }
    }

    fun initVastXml(xml: String) {
        player.loadVastXml(xml)
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    protected open fun onVideoComplete() {}

    protected fun showClose() {
        close.visibility = View.VISIBLE
    }

    companion object {
        /** Mute toggle or close, by the clicked control. */
        @JvmStatic
        fun handleClick(view: BaseVideoView, v: View) {
            if (v === view.mute) {
                // The icon is picked from isMuted read after the toggle, so it always matches the
                // player's actual state.
                view.player.setMuted(!view.player.isMuted)
                view.mute.setImageResource(
                    if (view.player.isMuted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
                )
            } else {
                view.onClose?.invoke()
            }
        }
    }
}
