/*
 * Feeds a mutable list of WallpaperItemData to a RecyclerView as four row kinds: ad, footer, home
 * header and wallpaper thumbnail. getItemViewType maps each item to a code that onCreateViewHolder
 * turns into the matching holder, and onBindViewHolder binds only ad and wallpaper rows. Ad rows
 * request a new native ad through a shared NativeAdLoader at most once per remotely configured
 * interval. That interval is timed from each AdHolder's lastLoadTime, which AdLoadedCallback
 * stamps. Taps on wallpaper rows go to onItemClick with the row's index.
 */
package com.torvalia.wallpaper.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import cn.lhonor.ctslydbz.R

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.default_ad.DefaultNativeAdView
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.home.HomeHeaderView

import logging.LogUtil

import app.ratingdialog.AdConfig

import ads.NativeAdLoader

class WallpaperAdapter(val items: MutableList<WallpaperItemData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The checks run in order, so an item with hasAd true is an ad row even if it is also marked
     * footer or header. Positions past the end of the list fall back to 0, a wallpaper row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) {
            return 0
        }
        return if (items[position].hasAd == true) {
            1
        } else if (items[position].isFooter) {
            2
        } else if (items[position].isHomeHeader) {
            3
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer and header rows need no binding. The casts depend on onCreateViewHolder having
        // built the holder for the same view type; if they do not match, the cast throws and the
        // error is only printed.
        if (position >= items.size) return
        try {
            if (items[position].hasAd == true) {
                (holder as AdHolder).bindAd(items[position])
            } else if (!items[position].isFooter && !items[position].isHomeHeader) {
                (holder as WallpaperHolder).bindData(items[position])
                // The listener captures the position as it was at bind time, so it reports that
                // index until the row is bound again.
                holder.itemView.setOnClickListener { onItemClick?.invoke(position) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // The codes match getItemViewType: 1 is an ad, 2 is the footer, 3 is the home header, and
        // any other value is a wallpaper row.
        if (viewType == 1) {
            return AdHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_ad, parent, false))
        }
        if (viewType == 2) {
            return FooterHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_no_more_footer, parent, false))
        } else if (viewType == 3) {
            return HomeHeaderHolder(HomeHeaderView(parent.context))
        }
        return WallpaperHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallpaper, parent, false)
        )
    }

    class WallpaperHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        @BindView(R.id.img)
        lateinit var img: ImageView

        @BindView(R.id.bottom)
        lateinit var bottom: FrameLayout

        @BindView(R.id.views)
        lateinit var views: TextView

        init {
            ButterKnife.bind(this, view)
            // The bottom frame is hidden unless isPagerB is set, and this is checked only once,
            // when the holder is created.
            if (!MvsApp.mInstance.isPagerB) {
                bottom.visibility = View.GONE
            }
        }

        fun bindData(data: WallpaperItemData) {
            // Thumbnails load at high priority and skip the memory cache but use the disk cache
            // for both original and transformed images.
            val options = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_img_ph)
                .error(R.drawable.ic_img_error)
                .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
            Glide.with(itemView.context).load(data.thumbnail).apply(options).into(img)
            // Counts above 9999 are shown in thousands
            if (data.views < 0) {
                views.visibility = View.GONE
            } else {
                // Integer division truncates, so 12345 shows as "12k" while 9999 is shown in full.
                views.text =
                    if (data.views > 9999) "${data.views / 1000}k" else data.views.toString()
            }
        }
    }

    class AdHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        @BindView(R.id.ad_layout)
        lateinit var adLayout: LinearLayout

        @BindView(R.id.ad_tip)
        lateinit var adTip: TextView

        @BindView(R.id.default_ad)
        lateinit var defaultAd: DefaultNativeAdView

        /**
         * Holds the time in milliseconds when this holder last placed an ad, and AdLoadedCallback
         * sets it. It starts at 0, so the elapsed time on the first bind is the whole clock value
         * and a load starts.
         */
        var lastLoadTime: Long = 0

        init {
            ButterKnife.bind(this, view)
        }

        fun bindAd(data: WallpaperItemData) {

            LogUtil.e("-- last time $lastLoadTime")
            defaultAd.hide()
            val elapsed = System.currentTimeMillis() - lastLoadTime
            val config = AdConfig.instance
            val seconds =
                config.remoteConfig.getLong("list_native_refresh_time")
            // The remote value is in seconds; zero or less falls back to 30 s.
            val intervalTime = seconds.takeIf { it > 0L }?.times(1000L) ?: 30 * 1000L
            // With list_native_refresh_time set to 60, a rebind 45 s after the last placement
            // keeps the current ad, while one at 61 s starts a new load.
            if (elapsed > intervalTime) {
                if (NativeAdLoader.instance == null) {
                    NativeAdLoader.instance = NativeAdLoader()
                }
                NativeAdLoader.instance!!.loadAd(
                    itemView.context,
                    AdLoadedCallback(this)
                )
            }
        }
    }

    class HomeHeaderHolder(view: HomeHeaderView) :
        RecyclerView.ViewHolder(view) {

        init {
            ButterKnife.bind(this, view)
        }
    }

    class FooterHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
