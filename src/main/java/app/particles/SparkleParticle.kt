/*
 * Sparkle particle that rises through bounds at its own speed, wraps to the bottom with a new x,
 * and blinks between two bitmaps.
 */
package app.particles

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import effects.Particle
import java.util.Random

/** A sparkle drifting upward inside `bounds`, alternating between two bitmaps. */
class SparkleParticle(private val bm1: Bitmap, private val bm2: Bitmap, private val bounds: RectF, index: Int) : Particle() {
    /**
     * Seeding from index and nanoTime gives each particle its own sequence, even when several are
     * created together.
     */
    private val random = Random(index.toLong() * 7919 + System.nanoTime())
    private var x = bounds.left + random.nextFloat() * bounds.width()
    private var y = bounds.top + random.nextFloat() * bounds.height()
    private val speed = 0.02f + random.nextFloat() * 0.06f
    private var last = 0L
    private var first = true

    override fun update(time: Long) {
        // The first update only records the time, so there is no jump from a zero start.
        if (last != 0L) y -= speed * (time - last)
        last = time
        if (y < bounds.top) {
            y = bounds.bottom
            x = bounds.left + random.nextFloat() * bounds.width()
        }
        // The bitmap flips every 300 time units, offset by x so sparkles do not blink together.
        first = (time / 300 + x.toLong()) % 2 == 0L
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawBitmap(if (first) bm1 else bm2, x, y, paint)
    }
}
