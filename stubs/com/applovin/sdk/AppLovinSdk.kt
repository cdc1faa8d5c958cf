// Stand-in for the AppLovin SDK entry point (not rebuilt; no-op).
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    var mediationProvider: String? = null

    /** Reports initialised at once; nothing is loaded. */
    fun initializeSdk(listener: SdkInitializationListener?) {
        // The configuration passed is null here, where AppLovin passes its SDK configuration
        // object.
        listener?.onSdkInitialized(null)
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: Any?)
    }

    companion object {
        private val sdk = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = sdk
    }
}
