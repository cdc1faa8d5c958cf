/*
 * At construction, fills the img and name fields of a CategoryBAdapter.CategoryItemView holder
 * from the given view. Utils.findRequiredViewAsType throws when an id is missing or has another
 * view type, and the quoted field name appears in its message. unbind leaves both fields set.
 */
package com.torvalia.wallpaper.ui.category_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import cn.lhonor.ctslydbz.R

// Found by ButterKnife by the name <holder class>_ViewBinding; fills the @BindView fields of
// CategoryBAdapter.CategoryItemView.
class `CategoryBAdapter$CategoryItemView_ViewBinding`
constructor(
    holder: CategoryBAdapter.CategoryItemView, view: View
) : Unbinder {
    init {
        holder.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView::class.java)
        holder.name = Utils.findRequiredViewAsType(view, R.id.cat_name, "field 'name'", TextView::class.java)
    }

    override fun unbind() {
    }
}
