/*
 * Plays the same downloaded wallpaper video with the platform MediaPlayer: looped, silent and
 * cropped to fill the surface. Every call runs on the caller's thread, not posted. Preparation is
 * asynchronous and playback begins in the prepared listener; stop releases and clears the player,
 * so later start or pause calls do nothing.
 */
package wallpaper.video

import android.content.Context
import android.media.MediaPlayer
import android.view.SurfaceHolder
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import java.io.File

class MediaPlayerWallpaper(context: Context, wallpaperId: String, surfaceHolder: SurfaceHolder) :
    WallpaperPlayer {

    private var mediaPlayer: MediaPlayer? = null

    init {
        val mp4 = File(context.filesDir, "Mvs/${wallpaperId}/video.mp4")
        if (mp4.exists()) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setSurface(surfaceHolder.surface)
                mediaPlayer?.setDataSource(mp4.absolutePath)
                try {
                    mediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    // Returns at once; errors here or from the scaling mode are only logged.
                    mediaPlayer?.prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mediaPlayer?.isLooping = true
                mediaPlayer?.setVolume(0F, 0F)
                mediaPlayer?.setOnPreparedListener {
                    it.start()
                }
            }
        } else {
            ToastUtil.show(R.string.download_wallpaper_fail)
        }
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun start() {
        mediaPlayer?.start()
    }

    override fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

}
