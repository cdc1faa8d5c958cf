/*
 * View model for a wallpaper detail screen that holds the current wallpaper, its favourite state
 * and a share progress flag. shareThumbnail loads the thumbnail as a bitmap with Glide, writes it
 * once as a PNG in the cache directory, and hands a content or file URI to a send intent;
 * shareLoading stays true until that path ends or the load fails. saveWallpaper passes the
 * wallpaper to a database write on the IO dispatcher.
 */
package wallpaper.detail.actions

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lhonor.ctslydbz.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.torvalia.wallpaper.IntentUtil
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData
import com.tencent.shadow.core.runtime.ShadowApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WallpaperDetailViewModel(val app: android.app.Application) : AndroidViewModel(app) {

    /**
     * Starts false; onFavoriteClick reads it to choose between adding and removing a favourite.
     */
    val favoriteState = MutableLiveData(false)
    /** 分享缩略图时的 loading 状态 */
    val shareLoading = MutableLiveData<Boolean>()

    /**
     * While null, shareThumbnail only resets shareLoading and saveWallpaper does nothing.
     */
    @JvmField var wallpaper: WallpaperItemData? = null
    var wallpaperType = 0
    var saveInProgress = false


    fun saveWallpaper(list: Int) {
        // The write runs as a child coroutine on Dispatchers.IO, so it is cancelled with
        // viewModelScope when the model is cleared.
        viewModelScope.launch {
            wallpaper?.let { wp ->
                launch(Dispatchers.IO) { saveWallpaperToDb(wp, list) }
            }
        }
    }

    /**
     * 分享缩略图：加载缩略图后存入缓存目录并弹出系统分享
     */
    fun shareThumbnail() {
        viewModelScope.launch {
            shareLoading.value = true
            wallpaper?.thumbnail?.let { thumbnailUrl ->
                val context = MvsApp.AppHolder.getInstance()
                Glide.with(context)
                    .asBitmap()
                    .load(thumbnailUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The name uses the wallpaper id, for example "42.png", or the current
                            // time in milliseconds when the id is null; an existing file is reused
                            // without encoding again.
                            val file = File(app.cacheDir, "${wallpaper?.id ?: System.currentTimeMillis()}.png")
                            val uri = if (file.exists()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    FileProvider.getUriForFile(app, app.packageName + ".fileProvider", file)
                                } else Uri.fromFile(file)
                            } else {
                                // PNG is lossless, so the quality value of 100 has no effect; an
                                // IOException while writing leaves the URI null.
                                val saved = try {
                                    FileOutputStream(file).use { fos ->
                                        BufferedOutputStream(fos).use { buffered ->
                                            resource.compress(Bitmap.CompressFormat.PNG, 100, buffered)
                                        }
                                    }
                                    true
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    false
                                }
                                if (saved) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        FileProvider.getUriForFile(app, app.packageName + ".fileProvider", file)
                                    } else Uri.fromFile(file)
                                } else null
                            }
                            // The intent is sent even when the URI is null, carrying a null stream
                            // extra along with the share text.
                            val shareIntent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_STREAM, uri)
                                type = "image/*"
                                putExtra(Intent.EXTRA_TEXT, app.resources.getText(R.string.share_tips))
                            }
                            IntentUtil.startFromApp(shareIntent)
                            shareLoading.value = false
                        }
                        // A failed load only clears the loading flag; no share is started.
                        override fun onLoadFailed(errorDrawable: Drawable?) { shareLoading.value = false }
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } ?: run { shareLoading.value = false }
        }
    }
}
