/*
 * Plays a downloaded wallpaper video through ExoPlayer on the given surface, looped, muted and
 * cropped to fill. Every player call, creation included, is posted to the main thread, so the
 * methods may be called from any thread and run in posting order. stop releases and clears the
 * player, after which start and pause do nothing; if the file is missing, a toast is shown and no
 * player is created.
 */
package wallpaper.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

class LiveVideoWallpaper(context: Context, wallpaperId: String, surfaceHolder: SurfaceHolder) :
    WallpaperPlayer {

    private var player: ExoPlayer? = null

    init {
        // Expected at filesDir/Mvs/<wallpaperId>/video.mp4.
        val mp4 = File(context.filesDir, "Mvs/${wallpaperId}/video.mp4")
        if (mp4.exists()) {
            Handler(Looper.getMainLooper()).post {
                // Prevents a second player if one already exists when the post runs.
                if (player == null) {
                    player = ExoPlayer.Builder(context).build()
                    player?.setVideoSurfaceHolder(surfaceHolder)
                    player?.setMediaItem(MediaItem.Builder().setUri(Uri.fromFile(mp4)).build())
                    player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    player?.repeatMode = Player.REPEAT_MODE_ALL
                    player?.prepare()
                    player?.volume = 0F
                    player?.play()
                }
            }

        } else {
            ToastUtil.show(R.string.download_wallpaper_fail)
        }
    }

    override fun pause() {
        Handler(Looper.getMainLooper()).post {
            player?.pause()
        }
    }

    override fun start() {
        Handler(Looper.getMainLooper()).post {
            player?.play()
        }
    }

    override fun stop() {
        Handler(Looper.getMainLooper()).post {
            player?.stop()
            player?.release()
            player = null
        }
    }

}
