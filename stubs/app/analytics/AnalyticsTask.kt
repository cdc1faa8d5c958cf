// Stand-in for Google measurement's internal task base, kept by the app under app.analytics.
package app.analytics

import android.os.RemoteException
import android.os.SystemClock
import com.google.android.gms.internal.measurement.zzef

abstract class AnalyticsTask(@Suppress("UNUSED_PARAMETER") measurement: zzef, @Suppress("UNUSED_PARAMETER") reportFailure: Boolean) {
    @JvmField val timestamp: Long = System.currentTimeMillis()
    @JvmField val elapsedTime: Long = SystemClock.elapsedRealtime()

    @Throws(RemoteException::class)
    abstract fun execute()

    /** Called by zzef.b instead of execute() when measurement is unavailable or execute() fails. */
    open fun onFailure() {}
}
