/*
 * Fills the layer with 60 StarParticle items that all share one bitmap decoded from the asset
 * ps/star1.png. Each position is a noise value scaled over an area 1.2 times the screen size and
 * shifted back by a tenth of that area.
 */
package app.effects.stars

import android.graphics.BitmapFactory
import app.ratingdialog.ScreenSize
import com.torvalia.wallpaper.MvsApp
import effects.EffectLayer
import noise.NoiseGenerator

class StarLayer : EffectLayer(2) {
    init {
        try {
            val bm =
                MvsApp.ContextProvider.getInstance().assets.open("ps/star1.png")
                    .use { BitmapFactory.decodeStream(it) }

            // For example, with a width of 1000, starSizeX is 1200 and x is the noise value times
            // 1200 minus 120, so a value of 0.5 gives 480.
            for (i in 0 until 60) {
                val starSizeX =
                    (ScreenSize.width() *
                        1.2)
                val starSizeY =
                    (ScreenSize.height() *
                        1.2)
                // Seeds mix the current time with i for x and i * 2 for y, so each star uses its
                // own seeds.
                items.add(
                    StarParticle(
                        bm,
                        (NoiseGenerator.create(System.currentTimeMillis() + i).nextDouble() * starSizeX -
                                (starSizeX * 0.1))
                            .toFloat(),
                        (NoiseGenerator.create(System.currentTimeMillis() + i * 2).nextDouble() * starSizeY -
                                (starSizeY * 0.1))
                            .toFloat()))
            }
        } catch (e: Exception) {
            // If the asset cannot be opened, the exception is printed and the layer ends up with
            // no stars.
            e.printStackTrace()
        }
    }
}
