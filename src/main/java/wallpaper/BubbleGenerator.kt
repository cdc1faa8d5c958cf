/*
 * Fills an effect layer with 40 bubbles, all sharing one bitmap decoded from app assets. Any
 * exception is printed, and bubbles not yet added are skipped.
 */
package wallpaper

import android.graphics.BitmapFactory
import app.ratingdialog.ScreenSize
import com.torvalia.wallpaper.MvsApp
import effects.EffectLayer
import noise.NoiseGenerator

class BubbleGenerator : EffectLayer(2) {
    init {
        try {
            val stream = MvsApp.mInstance.assets.open("ps/bubble.png")
            val bitmap = stream.use { BitmapFactory.decodeStream(it) }
            for (i in 0 until 40) {
                // Each coordinate comes from a fresh generator seeded from the clock plus i for x
                // and plus 2i for y, so at i = 0 both seeds match when the clock reads are equal.
                val x = NoiseGenerator.seeded(System.currentTimeMillis() + i).nextInt(ScreenSize.rangeX())
                val y = NoiseGenerator.seeded(System.currentTimeMillis() + i * 2).nextInt(ScreenSize.rangeY())
                particles.add(
                    Bubble(
                        bitmap, x, y
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
