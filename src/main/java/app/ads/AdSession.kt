/*
 * Process-wide holder of ad timing stamps. It is created lazily once and reached through either
 * the companion or AdSessionHolder, which return the same instance.
 */
package app.ads

/** Ad frequency times (ms): the last interstitial show, click and close, and the last banner and native. */
class AdSession private constructor() {
    /**
     * JvmField exposes these as plain public fields that Java code reads and writes directly.
     */
    @JvmField var lastShowTime = 0L
    @JvmField var lastClickTime = 0L
    @JvmField var lastCloseTime = 0L
    var lastBanner = 0L
    var lastNative = 0L

    /** The same time as [lastShowTime] under the name the open-ad check uses. */
    var lastInterstitial: Long
        get() = lastShowTime
        set(value) { lastShowTime = value }

    object AdSessionHolder {
        @JvmStatic
        fun getInstance(): AdSession = lazyInstance.value
    }

    companion object {
        @JvmField
        val lazyInstance: Lazy<AdSession> = lazy { AdSession() }

        fun getInstance(): AdSession = lazyInstance.value
    }
}
