// Stand-in for Google Mobile Ads' initialization listener and status types.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

/**
 * In Google Mobile Ads this is an interface with getAdapterStatusMap; here it is an empty class.
 */
class InitializationStatus
