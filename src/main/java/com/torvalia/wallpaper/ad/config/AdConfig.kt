/*
 * Reads three ad switches from the remote config. A format counts as switched off only when its
 * key holds exactly 1; any other value leaves it on.
 */
package com.torvalia.wallpaper.ad.config

import app.ratingdialog.AdConfig as AppAdConfig

/** Per-group ad switches from the remote config ("native_close", "open_close", "reward_close" = 1). */
class AdConfig(val group: Int) {
    class Switches(val nativeOff: Boolean, val openOff: Boolean, val rewardOff: Boolean)

    /**
     * lazy reads the config once, on first access, so later remote-config changes do not reach
     * this instance.
     */
    val switches: Switches by lazy {
        Switches(closed("native_close"), closed("open_close"), closed("reward_close"))
    }

    private fun closed(key: String): Boolean =
        AppAdConfig.AdConfigHolder.getInstance().remoteConfig.getLong(key) == 1L
}
