package com.torvalia.wallpaper.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder

import cn.lhonor.ctslydbz.R

import com.torvalia.wallpaper.default_ad.DefaultNativeAdView

class `WallpaperAdapter$AdHolder_ViewBinding`
constructor(
    holder: WallpaperAdapter.AdHolder, view: View
) : Unbinder {
    // Ids and target types must match the @BindView fields of WallpaperAdapter.AdHolder. The
    // quoted string names the field.
    init {
        holder.adLayout = s.a_2.a(
            view,
            R.id.ad_layout,
            "field 'adLayout'",
            LinearLayout::class.java
        )
        holder.adTip =
            s.a_2.a(view, R.id.ad_tip, "field 'adTip'", TextView::class.java)
        holder.defaultAd = s.a_2.a(
            view,
            R.id.default_ad,
            "field 'defaultAd'",
            DefaultNativeAdView::class.java
        )
    }

    // Bound fields are left in place; nothing is cleared here.
    override fun unbind() {
    }
}
