/*
 * Moves one star sprite along a repeating diagonal path computed from the time since its own
 * start.
 */
package wallpaper.stars

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.ratingdialog.ScreenSize
import effects.Particle

/** A falling star crossing the screen diagonally; star `index` starts with its own delay. */
class StarParticle(private val bitmap: Bitmap, private val index: Int) : Particle() {
    private var start = 0L
    private var x = 0f
    private var y = 0f

    override fun update(time: Long) {
        // Set on the first update. Star 2 starts 3000 ms after that, and until then t stays 0, so
        // the star waits at its start point.
        if (start == 0L) start = time + index * 1500L
        val t = (time - start).coerceAtLeast(0L)
        val w = ScreenSize.width()
        val h = ScreenSize.height()
        // The star moves 0.6 px per ms left and down and restarts every (w + h) / 0.6 ms. For
        // example, w = 1080 and h = 1920 give 5000 ms.
        x = w - (t * 0.6f) % (w + h) + (index * 97 % 200)
        y = (t * 0.6f) % (w + h) - bitmap.height + (index * 53 % 300)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawBitmap(bitmap, x, y, paint)
    }
}
