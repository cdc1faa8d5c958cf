// Stand-in for the Facebook Audience Network AdSettings (not rebuilt; no-op).
package com.facebook.ads

object AdSettings {
    @JvmStatic
    fun setDataProcessingOptions(options: Array<String>) {}
}
