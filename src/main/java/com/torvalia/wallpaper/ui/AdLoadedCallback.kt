/*
 * Puts a freshly loaded ad view into an AdHolder's container at full width and 340dp high. It then
 * shows the ad tip and stamps lastLoadTime, which AdHolder.bindAd reads to space out reloads.
 */
package com.torvalia.wallpaper.ui

import android.view.View
import android.view.ViewGroup

import com.torvalia.wallpaper.MvsApp

class AdLoadedCallback(private val holder: WallpaperAdapter.AdHolder) : (View?) -> Unit {

    override fun invoke(adView: View?) {
        if (adView != null) {
            // The view is detached from its old parent so it can be added again. A view with no
            // parent makes the cast throw; that is caught and the add still goes ahead.
            try {
                holder.adLayout.removeAllViews()
                (adView.parent as ViewGroup).removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Full width, 340dp high
            holder.adLayout.addView(
                adView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (340 * MvsApp.mInstance.resources.displayMetrics.density + 0.5f).toInt()
            )
            holder.adTip.visibility = View.VISIBLE
            holder.lastLoadTime = System.currentTimeMillis()
        }
    }

}
