/*
 * Fills the layer with 120 SparkleParticle items. All of them share two bitmaps decoded from
 * ps/r62.png and ps/r63.png, and each gets a bounding rectangle and its index.
 */
package app.particles

import android.graphics.BitmapFactory
import android.graphics.RectF
import app.ratingdialog.ScreenSize
import com.torvalia.wallpaper.MvsApp
import effects.EffectLayer

class SparkleLayer : EffectLayer(2) {
    init {
        try {
            val bm1 =
                MvsApp.ContextProvider.getInstance().assets.open("ps/r62.png")
                    .use { BitmapFactory.decodeStream(it) }
            val bm2 =
                MvsApp.ContextProvider.getInstance().assets.open("ps/r63.png")
                    .use { BitmapFactory.decodeStream(it) }

            for (i in 0 until 120) {
                val w = ScreenSize.width()
                val h = ScreenSize.height()
                // The rectangle reaches a third of the width and a quarter of the height past each
                // edge; for a 900 by 1600 screen it is (-300, -400, 1200, 2000).
                val rect = RectF(-w / 3, -h / 4, w + w / 3, h + h / 4)
                items.add(SparkleParticle(bm1, bm2, rect, i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
