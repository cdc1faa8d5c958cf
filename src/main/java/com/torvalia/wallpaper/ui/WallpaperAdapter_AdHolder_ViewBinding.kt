/*
 * Fills an AdHolder's adLayout, adTip and defaultAd by looking up their ids in the row view;
 * ButterKnife.bind finds this class by name. findRequiredViewAsType throws, naming the field, if
 * an id is missing or has the wrong view type. unbind leaves the fields as they are.
 */
package com.torvalia.wallpaper.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import cn.lhonor.ctslydbz.R

import com.torvalia.wallpaper.default_ad.DefaultNativeAdView

class `WallpaperAdapter$AdHolder_ViewBinding`
constructor(
    holder: WallpaperAdapter.AdHolder, view: View
) : Unbinder {
    init {
        holder.adLayout = Utils.findRequiredViewAsType(
            view,
            R.id.ad_layout,
            "field 'adLayout'",
            LinearLayout::class.java
        )
        holder.adTip =
            Utils.findRequiredViewAsType(view, R.id.ad_tip, "field 'adTip'", TextView::class.java)
        holder.defaultAd = Utils.findRequiredViewAsType(
            view,
            R.id.default_ad,
            "field 'defaultAd'",
            DefaultNativeAdView::class.java
        )
    }

    override fun unbind() {
    }
}
