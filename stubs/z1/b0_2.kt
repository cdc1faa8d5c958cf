// Stand-in for ExoPlayer's player instance under its obfuscated name (hands on to com.google.android.exoplayer2.ExoPlayer).
package z1

import android.content.Context
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class b0_2 private constructor(private val player: ExoPlayer) {

    class Builder(private val context: Context) {
        fun build(): b0_2 = b0_2(ExoPlayer.Builder(context).build())
    }

    var repeatMode: Int
        get() = player.repeatMode
        set(value) { player.repeatMode = value }

    var volume: Float
        get() = player.volume
        set(value) { player.volume = value }

    fun setVideoSurfaceHolder(holder: SurfaceHolder) = player.setVideoSurfaceHolder(holder)
    fun setMediaItem(item: MediaItem) = player.setMediaItem(item)
    fun setVideoScalingMode(mode: Int) = player.setVideoScalingMode(mode)
    fun prepare() = player.prepare()
    fun play() = player.play()
    fun pause() = player.pause()
    fun stop() = player.stop()
    fun release() = player.release()
}
