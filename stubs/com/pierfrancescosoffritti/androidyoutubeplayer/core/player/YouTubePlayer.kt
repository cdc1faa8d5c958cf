// Stand-in for the YouTube player library's YouTubePlayer interface under its obfuscated name.
package ja

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

interface e_2 {
    /** unMute */
    fun d()
    /** mute */
    fun g()
    /** addListener */
    fun h(listener: YouTubePlayerListener): Boolean
    fun loadVideo(videoId: String, startSeconds: Float)
    fun play()
    fun pause()
}
