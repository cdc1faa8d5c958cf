/*
 * A house ad row that fills itself at construction from the app's default ad config, using only
 * the first item. With no item it hides itself. Otherwise it stacks an image loaded with Glide
 * above the item title, and a click opens the item's link.
 */
package com.torvalia.wallpaper.default_ad

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torvalia.wallpaper.MvsApp

/** The house native ad of a list row (a configured default ad item); a click opens its link. */
class DefaultNativeAdView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        val item = MvsApp.getInstance().defaultAd?.items?.firstOrNull()
        if (item == null) {
            // With no configured item the view stays empty and GONE, taking no space in the row.
            visibility = GONE
        } else {
            // adjustViewBounds with a WRAP_CONTENT height keeps the image's aspect ratio at full
            // width.
            val image = ImageView(context).apply { adjustViewBounds = true }
            addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(TextView(context).apply { text = item.title })
            Glide.with(this).load(item.image).into(image)
            setOnClickListener {
                // NEW_TASK is added because the context may not be an Activity. A null link makes
                // the click do nothing.
                item.link?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
        }
    }

    fun hide() {
        visibility = GONE
    }
}
