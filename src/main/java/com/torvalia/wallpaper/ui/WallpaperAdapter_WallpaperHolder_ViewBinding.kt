/*
 * Found by name when ButterKnife.bind runs for a WallpaperHolder, and sets img, bottom and views
 * from their ids in the row view. findRequiredViewAsType throws if an id is missing or has the
 * wrong type. unbind does nothing.
 */
package com.torvalia.wallpaper.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import cn.lhonor.ctslydbz.R

class `WallpaperAdapter$WallpaperHolder_ViewBinding`
constructor(
    holder: WallpaperAdapter.WallpaperHolder, view: View
) : Unbinder {
    init {
        holder.img =
            Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView::class.java)
        holder.bottom = Utils.findRequiredViewAsType(
            view,
            R.id.bottom,
            "field 'bottom'",
            FrameLayout::class.java
        )
        holder.views =
            Utils.findRequiredViewAsType(view, R.id.views, "field 'views'", TextView::class.java)
    }

    override fun unbind() {
    }
}
