// Stand-in for the support-library MultiDex (not served; API 21+ loads all dex files natively, so install does nothing).
package android.support.multidex

import android.content.Context

object MultiDex {
    @JvmStatic
    fun install(context: Context) {
    }
}
