// Stand-in for an obfuscated Firebase Analytics accessor (r6.a_2): a().a(bundle, name) logs the event.
package r6

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object a_2 {
    @JvmStatic
    fun a(): Logger = Logger

    object Logger {
        fun a(params: Bundle, name: String) = Firebase.analytics.logEvent(name, params)
    }
}
