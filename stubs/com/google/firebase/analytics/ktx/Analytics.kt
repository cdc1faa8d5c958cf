// Stand-in for firebase-analytics-ktx: Firebase.analytics, logEvent { param(...) } and ParametersBuilder.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(com.tencent.shadow.core.runtime.ShadowApplication.running)

class ParametersBuilder {
    val bundle = Bundle()

    // Takes only String values; the library's builder also accepts Long, Double and Bundle values.
    fun param(key: String, value: String) = bundle.putString(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
