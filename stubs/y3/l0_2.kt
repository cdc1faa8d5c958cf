// Stand-in for ExoPlayer's Util.formatInvariant under its obfuscated name, handing on to it.
package y3

import com.google.android.exoplayer2.util.Util

object l0_2 {
    @JvmStatic
    fun m(format: String, vararg args: Any): String = Util.formatInvariant(format, *args)
}
