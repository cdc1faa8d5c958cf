// Stand-in for the YouTube player library's YouTubePlayerCallback under its obfuscated name.
package ka

fun interface b_2 {
    /** onYouTubePlayer */
    fun a(youTubePlayer: ja.e_2)
}
