package com.torvalia.wallpaper.ui.category_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder

import cn.lhonor.ctslydbz.R

// Found by ButterKnife by the name <holder class>_ViewBinding; fills the @BindView fields of
// CategoryBAdapter.CategoryItemView.
class `CategoryBAdapter$CategoryItemView_ViewBinding`
constructor(
    holder: CategoryBAdapter.CategoryItemView, view: View
) : Unbinder {
    init {
        holder.img = s.a_2.a(view, R.id.img, "field 'img'", ImageView::class.java)
        holder.name = s.a_2.a(view, R.id.cat_name, "field 'name'", TextView::class.java)
    }

    override fun unbind() {
    }
}
