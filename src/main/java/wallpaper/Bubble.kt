/*
 * Animates one bubble sprite: update() moves it up by the elapsed time and sways it sideways, and
 * draw() paints it there.
 */
package wallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.ratingdialog.ScreenSize
import effects.Particle

/** A bubble rising from (x, y) with a slight sway; it wraps to the bottom when it leaves the top. */
class Bubble(private val bitmap: Bitmap, private val x: Int, y: Int) : Particle() {
    private var cy = y.toFloat()
    private var cx = x.toFloat()
    /**
     * Speed is in px per ms and depends on x. For example, x = 10 gives 0.03 + 3 × 0.01 = 0.06,
     * which is 60 px per second.
     */
    private val speed = 0.03f + (x % 7) * 0.01f
    private var last = 0L

    override fun update(time: Long) {
        // The first update only records the time, so the bubble does not jump on its first frame.
        if (last != 0L) cy -= speed * (time - last)
        last = time
        if (cy < -bitmap.height) cy = ScreenSize.height()
        // The sway is ±20 px around x with a period of about 5.65 s; adding x to the phase keeps
        // bubbles out of step.
        cx = x + 20f * Math.sin(time / 900.0 + x).toFloat()
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawBitmap(bitmap, cx, cy, paint)
    }
}
