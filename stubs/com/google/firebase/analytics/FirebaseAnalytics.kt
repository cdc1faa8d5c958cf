// Stand-in for Firebase Analytics: events go to the recording measurement client (zzef), nothing remote.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.measurement.zzef

class FirebaseAnalytics private constructor(private val client: zzef) {
    fun logEvent(name: String, params: Bundle?) = client.logEvent(name, params)

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): FirebaseAnalytics = FirebaseAnalytics(zzef.get(context))
    }
}
