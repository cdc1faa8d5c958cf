package com.torvalia.wallpaper.ui.detail

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ratingdialog.AdCounter
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvalia.wallpaper.model.WallpaperItemData
import reward.RewardDialog
import app.callback.ResultCallback
import wallpaper.detail.actions.WallpaperDetailActions
import wallpaper.detail.actions.WallpaperDetailClickHandler
import wallpaper.detail.actions.WallpaperDetailViewModel

/** The static-image detail screen: shows the image; "set" goes through the reward dialog (1 diamond). */
class WallpaperDetailActivity : WallpaperDetailActions() {

    lateinit var viewModel: WallpaperDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WallpaperDetailViewModel::class.java)
        val wp = intent.getSerializableExtra("wallpaper_data") as? WallpaperItemData
        if (wp == null) {
            finish()
            return
        }
        viewModel.wallpaper = wp
        viewModel.wallpaperType = intent.getIntExtra("wallpaper_category", DEFAULT_VALUE)
        viewModel.saveWallpaper(1)
        val image = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        Glide.with(this).load(wp.image ?: wp.thumbnail).into(image)
        val bar = LinearLayout(this)
        bar.addView(TextView(this).apply { setText(R.string.content_back); setPadding(32, 32, 32, 32); setOnClickListener { finish() } })
        bar.addView(TextView(this).apply {
            setText(R.string.set_wallpaper); setPadding(32, 32, 32, 32)
            setOnClickListener {
                val dialog = RewardDialog(this@WallpaperDetailActivity, 1)
                dialog.callback = ResultCallback(WallpaperDetailClickHandler(dialog, this@WallpaperDetailActivity, wp.id.toString()))
                dialog.dialog?.show()
            }
        })
        setContentView(FrameLayout(this).apply {
            addView(image, -1, -1)
            addView(bar, FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM))
        })
    }

    /** Sets the image as the system wallpaper. */
    fun applyWallpaper() {
        val wp = viewModel.wallpaper ?: return
        AdCounter.add(wp.id.toString())
        Glide.with(this).asBitmap().load(wp.image ?: wp.thumbnail).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    WallpaperManager.getInstance(this@WallpaperDetailActivity).setBitmap(resource)
                    ToastUtil.show(R.string.content_set_success)
                } catch (e: Exception) {
                    ToastUtil.show(R.string.error_wpsetter)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
