/*
 * Draws one layer of animated sprites. Each frame, draw() walks the particle list and lets every
 * particle move to the frame time and then paint itself with one shared anti-aliased,
 * bitmap-filtering Paint.
 */
package effects

import android.graphics.Canvas
import android.graphics.Paint

/** One sprite of an effect layer: moves with time and draws itself. */
abstract class Particle {
    abstract fun update(time: Long)
    abstract fun draw(canvas: Canvas, paint: Paint)
}

/** One particle layer of the live wallpaper; `items` and `particles` are the same list. */
open class EffectLayer(val layerType: Int) {
    val particles: MutableList<Particle> = ArrayList()
    val items: MutableList<Particle> get() = particles
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Advances every particle to `time` and draws it. */
    open fun draw(canvas: Canvas, time: Long) {
        for (p in particles) {
            // Update runs before draw for each particle. List order sets the stacking, so later
            // particles paint over earlier ones.
            p.update(time)
            p.draw(canvas, paint)
        }
    }
}
