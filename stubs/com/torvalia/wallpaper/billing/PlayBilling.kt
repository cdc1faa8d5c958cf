// Stand-in for Google Play Billing (not on the class path): there is no store here, so every purchase answers unpaid.
package com.torvalia.wallpaper.billing

import android.app.Activity

object PlayBilling {
    fun purchase(activity: Activity, productId: String, onResult: (paid: Boolean) -> Unit) = onResult(false)
}
