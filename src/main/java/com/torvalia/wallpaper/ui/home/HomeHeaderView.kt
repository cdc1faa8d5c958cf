/*
 * Builds a vertical header in code: a clickable recent-update text, an ad tip hidden by default
 * and an empty banner frame. It then asks the shared AdManager for a banner, creating the
 * singleton if none exists. A null banner view is dropped, and a non-null one goes to a
 * BannerViewCallback built on this header.
 */
package com.torvalia.wallpaper.ui.home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ads.AdManager
import app.listeners.NavClickListener
import cn.lhonor.ctslydbz.R
import wallpaper.home.BannerViewCallback

/** The home list header: a "recent update" entry and a banner slot (filled through BannerViewCallback). */
class HomeHeaderView(context: Context) : LinearLayout(context) {

    val bannerLayout: FrameLayout = FrameLayout(context)
    val adTip: TextView = TextView(context)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(TextView(context).apply {
            setText(R.string.content_recent_update)
            // Padding is in raw pixels, so its visual size varies with screen density.
            setPadding(32, 24, 32, 24)
            setOnClickListener(NavClickListener(this@HomeHeaderView, 2))
        })
        adTip.setText(R.string.content_ad_tip)
        adTip.visibility = View.GONE
        addView(adTip)
        addView(bannerLayout)
        if (AdManager.instance == null) AdManager.instance = AdManager()
        val callback = BannerViewCallback(this)
        AdManager.instance!!.loadBanner(context) { view -> if (view != null) callback(view) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
