/*
 * Shows a list of CategoryBData entries as cards, each with a Glide-loaded thumbnail and the
 * category name. Taps are reported through itemClickListener as the tapped item's list index, so
 * the host can look the entry up in the same list it passed in.
 */
package com.torvalia.wallpaper.ui.category_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import cn.lhonor.ctslydbz.R

import com.bumptech.glide.Glide
import com.torvalia.wallpaper.model.CategoryBData

class CategoryBAdapter(private val items: ArrayList<CategoryBData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the host; while null, taps on a card do nothing.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    /**
     * Holder for one card; ButterKnife fills img and name in init, so both are usable as soon as
     * the holder exists.
     */
    class CategoryItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.img)
        lateinit var img: ImageView

        @BindView(R.id.cat_name)
        lateinit var name: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast to CategoryItemView always
        // holds.
        viewHolder as CategoryItemView
        val item = items[position]
        Glide.with(viewHolder.itemView.context).load(item.thumbnail).into(viewHolder.img)
        viewHolder.name.text = item.cname
        // The listener captures the position given at bind time, and the click handler reads
        // itemClickListener only when the tap happens.
        viewHolder.itemView.setOnClickListener { itemClickListener?.invoke(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryItemView(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_b, parent, false)
        )
    }


}
