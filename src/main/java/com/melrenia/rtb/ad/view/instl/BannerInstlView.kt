/*
 * Narrows the banner WebView to a fixed size centred on the backdrop, instead of filling the
 * parent.
 */
package com.melrenia.rtb.ad.view.instl

import android.content.Context
import android.view.Gravity
import com.melrenia.rtb.ad.view.base.BaseBannerView

/** Interstitial banner: the markup centred at its own size (dp) when one is given. */
class BannerInstlView(context: Context) : BaseBannerView(context) {
    fun setBannerSize(width: Int, height: Int) {
        // Sizes are in dp. For example, 320x50 at density 2.0 gives 640x100 px. Without this call
        // the WebView stays full-size.
        val d = resources.displayMetrics.density
        webView.layoutParams = LayoutParams((width * d).toInt(), (height * d).toInt(), Gravity.CENTER)
    }
}
