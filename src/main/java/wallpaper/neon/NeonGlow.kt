/*
 * Holds the bitmap and drawing state of a neon glow sprite, loaded from the app's assets at
 * construction.
 */
package wallpaper.neon

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.ratingdialog.ScreenSize
import com.torvalia.wallpaper.MvsApp

class NeonGlow {

    var index = 0

    val bitmap: Bitmap

    var fading = false
    var startTime = 0L
    var alpha = 255
    var scale = 1F
    var visible = true

    init {
        bitmap = MvsApp.getInstance().assets.open("ps/neon.png").use { BitmapFactory.decodeStream(it) }

        // Computed once from the screen height and bitmap height, so it won't follow later size
        // changes.
        scale = ScreenSize.screenHeight() / bitmap.height * 1.6f
    }

}
