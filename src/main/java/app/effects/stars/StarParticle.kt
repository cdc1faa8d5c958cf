/*
 * Star particle drawn at a fixed position with a pulsing alpha.
 */
package app.effects.stars

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import effects.Particle

/** A twinkling star fixed at (x, y): its alpha pulses with a per-star phase. */
class StarParticle(private val bitmap: Bitmap, private val x: Float, private val y: Float) : Particle() {
    /**
     * The phase is folded into 0..4095 from the position, so stars at different spots pulse out of
     * step.
     */
    private val phase = ((x * 31 + y * 17).toLong() and 0xfff).toDouble()
    private var alpha = 255

    override fun update(time: Long) {
        alpha = (127 + 128 * Math.sin((time + phase * 7) / 600.0)).toInt().coerceIn(0, 255)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.alpha = alpha
        canvas.drawBitmap(bitmap, x, y, paint)
        // Alpha is reset so the shared paint draws later particles opaque.
        paint.alpha = 255
    }
}
