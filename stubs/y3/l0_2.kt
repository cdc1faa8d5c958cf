// Stand-in for ExoPlayer's Util.formatInvariant under its obfuscated name (String.format in Locale.US, as that method does).
package y3

import java.util.Locale

object l0_2 {
    @JvmStatic
    fun m(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
