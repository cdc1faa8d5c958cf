package com.melrenia.ads_library.ad.instl

import ad.AdEventBus
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import events.AdsEvent

/** Adds the interstitial's close button (top end); a click posts close (3) and finishes. */
internal fun AdsInstlActivity.addCloseButton() {
    val size = (36 * resources.displayMetrics.density).toInt()
    val button = ImageView(this).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        id = cn.lhonor.ctslydbz.R.id.close_button
        contentDescription = "close"
        setOnClickListener {
            AdEventBus.getDefault().post(AdsEvent(adPlaceId, 3))
            finish()
        }
    }
    val content = findViewById<ViewGroup>(android.R.id.content)
    content.addView(button, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
}
