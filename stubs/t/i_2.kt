// Stand-in for Lottie's LottieAnimationView under its obfuscated name (hands on to com.airbnb.lottie.LottieAnimationView).
package t

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

open class i_2(context: Context) : LottieAnimationView(context) {

    /** UserActionTaken. */
    enum class c_2 { PLAY_OPTION }

    /** Actions the user asked for (userActionsTaken). */
    @JvmField
    val m: MutableSet<c_2> = mutableSetOf()

    /** The drawable handle: j() plays the animation. */
    @JvmField
    val g = LottieHandle()

    inner class LottieHandle {
        fun j() = playAnimation()
    }

    /** cancelAnimation(). */
    fun a() = cancelAnimation()
}
