/*
 * Shows a static wallpaper passed in the wallpaper_data extra and records it in history. The set
 * button opens a RewardDialog built with 1, whose callback wraps a WallpaperDetailClickHandler
 * given the dialog, this activity and the wallpaper id. applyWallpaper is public and reads the
 * wallpaper back from the view model, so it does nothing until onCreate has stored one. It loads
 * the full bitmap and hands it to WallpaperManager.
 */
package com.torvalia.wallpaper.ui.detail

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.ratingdialog.WallpaperUsage
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvalia.wallpaper.model.WallpaperItemData
import dblist.WallpaperDb
import reward.RewardDialog
import app.callback.ResultCallback
import wallpaper.detail.actions.WallpaperDetailActions
import wallpaper.detail.actions.WallpaperDetailClickHandler
import wallpaper.detail.actions.WallpaperDetailViewModel

/** The static-image detail screen: shows the image; "set" goes through the reward dialog (1 diamond). */
class WallpaperDetailActivity : WallpaperDetailActions() {

    /**
     * Assigned first thing in onCreate; reading it before then throws.
     */
    lateinit var viewModel: WallpaperDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WallpaperDetailViewModel::class.java)
        // A missing extra, or one of another type, closes the screen before any layout is set or
        // history entry written.
        val wp = intent.getSerializableExtra("wallpaper_data") as? WallpaperItemData
        if (wp == null) {
            finish()
            return
        }
        viewModel.wallpaper = wp
        // Holds the item's type when the screen is opened through HomeViewModel.openDetail, and 0
        // when the extra is absent.
        viewModel.wallpaperType = intent.getIntExtra("wallpaper_category", DEFAULT_VALUE)
        // Runs on every creation, so recreation after a configuration change writes to history
        // again.
        viewModel.saveWallpaper(WallpaperDb.HISTORY)
        setContentView(R.layout.activity_wallpaper_detail)
        Glide.with(this).load(wp.image ?: wp.thumbnail).into(findViewById<ImageView>(R.id.detail_image))
        findViewById<View>(R.id.detail_back).setOnClickListener { finish() }
        findViewById<View>(R.id.detail_set).setOnClickListener {
            val dialog = RewardDialog(this, 1)
            dialog.callback = ResultCallback(WallpaperDetailClickHandler(dialog, this, wp.id.toString()))
            dialog.dialog?.show()
        }
    }

    /** Sets the image as the system wallpaper. */
    fun applyWallpaper() {
        val wp = viewModel.wallpaper ?: return
        // Recorded before the bitmap loads, so the use counts even if loading or setting later
        // fails.
        WallpaperUsage.recordSet(wp.id.toString())
        // Glide delivers the bitmap asynchronously to onResourceReady. onLoadFailed is not
        // overridden, so a failed load shows neither toast.
        Glide.with(this).asBitmap().load(wp.image ?: wp.thumbnail).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    // Any exception from setBitmap shows error_wpsetter instead of the success
                    // toast.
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
