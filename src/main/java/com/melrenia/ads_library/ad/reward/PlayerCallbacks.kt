package com.melrenia.ads_library.ad.reward

import ja.e_2
import ka.b_2

/** Pauses the ad video (activity paused). */
class PauseCallback : b_2 {
    override fun a(youTubePlayer: e_2) = youTubePlayer.pause()
}

/** Plays the ad video again (activity resumed). */
class ResumeCallback : b_2 {
    override fun a(youTubePlayer: e_2) = youTubePlayer.play()
}
