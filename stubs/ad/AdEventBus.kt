// Stand-in for the app-side (relocated/obfuscated) names of greenrobot EventBus; hands on to the real EventBus.getDefault().
package ad

import org.greenrobot.eventbus.EventBus

/** Every post and every registration meet on the one default bus. */
object AdEventBus {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()
}

/** `b_2.b().e(event)` is `EventBus.getDefault().post(event)`. */
class b_2 private constructor() {
    fun e(event: Any) = EventBus.getDefault().post(event)

    companion object {
        private val bus = b_2()

        @JvmStatic
        fun b(): b_2 = bus
    }
}
