/*
 * Exposes one process-wide RemoteConfig, created eagerly, whose Values object reads typed settings
 * from RemoteConfigService and relays fetch results. A fetch result goes first to the caller's
 * onDone and then to every subscriber, in the order they subscribed.
 */
package remote

import java.util.concurrent.CopyOnWriteArrayList

/** The app's remote-config wrapper over the config service (one instance per process). */
class RemoteConfig private constructor() {
    val remote = Values()

    class Values {
        private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

        /** Fetches, then tells [onDone] and every subscriber whether it worked. */
        fun fetch(onDone: ((Boolean) -> Unit)? = null) = RemoteConfigService.fetch { ok ->
            onDone?.invoke(ok)
            // The copy-on-write list lets a callback subscribe during this loop without disturbing
            // it; the new listener is not called in this pass.
            listeners.forEach { it(ok) }
        }

        fun subscribe(listener: (Boolean) -> Unit) { listeners.add(listener) }
        // Read as a Long and narrowed with toInt, which keeps only the low 32 bits of larger
        // values.
        fun getInt(key: String): Int = RemoteConfigService.getLong(key).toInt()
        fun getLong(key: String): Long = RemoteConfigService.getLong(key)
        fun getString(key: String): String = RemoteConfigService.getString(key)
    }

    companion object {
        private val INSTANCE = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = INSTANCE
    }
}
