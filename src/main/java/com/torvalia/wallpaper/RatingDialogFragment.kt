/*
 * Builds the rate-us dialog by hand: a plain Dialog without a title, with dialog_rating as its
 * content. One RatingState object is shared by the star listener and the rate button's listener,
 * so the rate button sees the latest rating. The suffix passed to the rate button depends on
 * whether the app uses home pager B.
 */
package com.torvalia.wallpaper

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import app.ratingdialog.RateUsClickListener
import app.ratingdialog.RatingChangeListener
import cn.lhonor.ctslydbz.R
import com.tencent.shadow.core.runtime.ShadowActivity
import common.RatingState
import ratingdialog.RatingConfig

/** The rate-us dialog: stars with their picture and tip, a rate button and a close button. */
class RatingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the host activity is not a ShadowActivity.
        val activity = requireActivity() as ShadowActivity
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rating)
        val state = RatingState()
        val bar = dialog.findViewById<RatingBar>(R.id.rating_bar)
        val changeListener = RatingChangeListener(state, dialog.findViewById(R.id.rating_image), dialog.findViewById(R.id.rating_tips), dialog)
        bar.onRatingBarChangeListener = changeListener
        // Run once by hand with 0 stars and fromUser false, so the listener handles the zero
        // rating before any touch.
        changeListener.onRatingChanged(bar, 0f, false)
        val suffix = RatingConfig.tags[if (MvsApp.mInstance.isPagerB) 1 else 0]
        dialog.findViewById<View>(R.id.rating).setOnClickListener(RateUsClickListener(state, activity, dialog, suffix))
        // Dismissing through the fragment rather than the dialog removes the fragment as well.
        dialog.findViewById<View>(R.id.rating_close).setOnClickListener { dismiss() }
        return dialog
    }

    companion object {
        const val TAG = "RatingDialogFragment"

        @JvmStatic
        fun newInstance() = RatingDialogFragment()
    }
}
