/*
 * Falling-star particle layer drawn from one asset bitmap. The constructor adds one StarParticle
 * per star, or none if the bitmap fails to load; each scheduleFrame call posts one delayed update
 * of all particles on the main thread using the current time.
 */
package wallpaper.stars

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.torvalia.wallpaper.MvsApp
import effects.EffectLayer
import noise.NoiseGenerator

class StarField : EffectLayer(2) {

    val starCount = 10

    private val handler = Handler(Looper.getMainLooper())

    /**
     * On a load failure this is null and the layer stays empty.
     */
    private val starBitmap: Bitmap? = try {
        MvsApp.getInstance().assets.open("ps/falling_star.png").use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private var firstFrame = false

    init {
        starBitmap?.let { bitmap ->
            repeat(starCount) { index ->
                particles.add(StarParticle(bitmap, index))
            }
        }
        firstFrame = true
    }

    fun scheduleFrame() {
        // The first call waits 200 ms; later calls wait 500 ms plus a value from NoiseGenerator
        // seeded with the current time.
        val waitTime = if (firstFrame) {
            firstFrame = false
            200L
        } else {
            NoiseGenerator.withSeed(System.currentTimeMillis()).nextValue().toLong() + (500L)
        }
        handler.postDelayed({
            val currentTime = System.currentTimeMillis()
            particles.forEach {
                it.update(currentTime)
            }
        }, waitTime)
    }

}
