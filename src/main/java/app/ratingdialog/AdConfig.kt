/*
 * Lazily created singleton over the remote config values. fetch reports the outcome to an
 * AppConfigCallback, and subscribe runs a listener after later fetches. Every accessor,
 * AdConfigHolder included, returns the same lazyInstance.
 */
package app.ratingdialog

import com.torvalia.wallpaper.AppConfigCallback
import remote.RemoteConfig

/** The ad settings from remote config; `config` and `remoteConfig` are the one value store. */
class AdConfig private constructor() {
    @JvmField
    val config: RemoteConfig.Values = RemoteConfig.getInstance().remote
    val remoteConfig: RemoteConfig.Values get() = config

    fun fetch(callback: AppConfigCallback) = config.fetch { ok -> if (ok) callback.onSuccess() else callback.onFailure() }

    /** Runs [listener] after every later fetch. */
    fun subscribe(listener: () -> Unit) = config.subscribe { listener() }

    object AdConfigHolder {
        @JvmStatic
        fun getInstance(): AdConfig = lazyInstance.value
    }

    companion object {
        @JvmField
        val lazyInstance: Lazy<AdConfig> = lazy { AdConfig() }

        /**
         * The JvmName keeps this getter's Java name from clashing with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: AdConfig get() = lazyInstance.value
        fun getInstance(): AdConfig = lazyInstance.value
    }
}
