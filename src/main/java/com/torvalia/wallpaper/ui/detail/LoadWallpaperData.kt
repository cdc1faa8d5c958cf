/*
 * Adds one suspending step to LiveWallpaperDetailActivity. It settles the wallpaper type, fetches
 * missing details and the file on the IO dispatcher, then continues in the caller's context to
 * publish the item and build a preview surface. It shares state with the activity through
 * viewModel.wallpaper, viewModel.shareLoading, wallpaperType, wallpaperPlayer and wasPlaying. The
 * SurfaceView callback owns the player: it creates one when the surface exists and stops and drops
 * it when the surface goes away.
 */
package com.torvalia.wallpaper.ui.detail

import android.app.Dialog
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import cn.lhonor.ctslydbz.R
import wallpaper.detail.actions.ResetWallpaperClickListener
import api.WallpaperApi
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.video.LiveVideoWallpaper
import wallpaper.video.MediaPlayerWallpaper
import java.io.File

/**
 * Long-pressing the set button offers the reset to the default wallpaper.
 * Downloads the wallpaper's files into files/Mvs/<id>/ (video.mp4 for type 1, image.jpg for type 2;
 * kept once present), shows the preview and starts the player, then clears shareLoading.
 */
suspend fun LiveWallpaperDetailActivity.loadWallpaperData(wp: WallpaperItemData) {
    // Type 2 wins if either the view model or the item says so, and every other value, 3 included,
    // is handled as video. For example, view-model type 0 with item type 1 gives 1.
    wallpaperType = if (viewModel.wallpaperType == 2 || wp.type == 2) 2 else 1
    val root = binding.root as ViewGroup
    binding.bottomLayout.setButton.setOnLongClickListener {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_reset_wallpaper)
        dialog.findViewById<View>(R.id.reset_confirm).setOnClickListener(ResetWallpaperClickListener(dialog, this))
        dialog.show()
        true
    }
    val dir = File(filesDir, "Mvs/${wp.id}")
    var item = wp
    val result = withContext(Dispatchers.IO) {
        try {
            // The detail is fetched only when the item has neither a video nor an image URL, and a
            // null data keeps the original item.
            if (item.video == null && item.image == null) item = WallpaperApi.getDetail(wp.id).data ?: wp
            // Image wallpapers fall back to the thumbnail; for video, a null URL means nothing is
            // downloaded.
            val url = if (wallpaperType == 2) item.image ?: item.thumbnail else item.video
            val file = File(dir, if (wallpaperType == 2) "image.jpg" else "video.mp4")
            // A file already on disk is reused. A new download is written to a .part file and
            // renamed at the end, so an interrupted copy leaves nothing under the final name.
            if (!file.exists() && url != null) {
                dir.mkdirs()
                val tmp = File(dir, file.name + ".part")
                WallpaperApi.download(url).byteStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(file)
            }
            // Success means the final file exists, so a failed rename, or a null URL with no file
            // on disk, reports false.
            LiveWallpaperDetailActivity.DownloadFileResult(file.exists(), file)
        } catch (e: Exception) {
            e.printStackTrace()
            LiveWallpaperDetailActivity.DownloadFileResult(false, null)
        }
    }
    viewModel.wallpaper = item
    // shareLoading is cleared after success and failure alike, before the early return.
    viewModel.shareLoading.value = false
    // Only a downloaded video on an activity that is not finishing gets a surface and player;
    // image wallpapers stop here.
    if (!result.success || wallpaperType != 1 || isFinishing) return
    val surface = SurfaceView(this)
    surface.holder.addCallback(object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // On low-end devices a MediaPlayerWallpaper is used, otherwise a LiveVideoWallpaper;
            // both get the wallpaper id as a string and this holder.
            wallpaperPlayer = if (MvsApp.mInstance.isLowEndDevice) MediaPlayerWallpaper(this@loadWallpaperData, wp.id.toString(), holder)
            else LiveVideoWallpaper(this@loadWallpaperData, wp.id.toString(), holder)
            wasPlaying = true
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Stopping and clearing the player on every surface loss means a new surface always
            // builds a fresh one.
            wallpaperPlayer?.stop()
            wallpaperPlayer = null
        }
    })
    // Inserted as the root's second child, so it draws above the first child and below the later
    // ones.
    root.addView(surface, 1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}
