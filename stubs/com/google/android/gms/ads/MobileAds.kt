// Stand-in for Google Mobile Ads' MobileAds entry point (SDK not rebuilt; nothing remote).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Completes at once with an empty status; no network, no adapters. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }
}
