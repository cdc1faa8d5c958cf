/*
 * Writes to Android's log under the "FirebaseCrashlytics" tag, filtered by level, and also
 * implements several interfaces. debug, verbose and warn each call isLoggable first, so a message
 * is written only when it passes that level check. The companion holds attribute id arrays, a
 * shared instance and helpers that label objects by identity hash without relying on their
 * hashCode.
 */
package logging

import a1.j_2
import android.util.Log
import com.google.android.gms.ads.internal.util.zzbb
import com.google.android.gms.common.internal.zas
import com.google.android.gms.internal.ads.zzfpm
import com.google.android.gms.internal.ads.zzgoz
import com.google.android.gms.internal.ads_identifier.zzh
import kotlin.coroutines.Continuation
import app.offline.ck
import app.offline.ek

class CrashlyticsLogger() : j_2, zas, zzbb, ek, zzgoz,
    zzh {

    constructor(config: h3.f_2) : this() {
        // The config fields are passed in the order a, b, e to k, then c, l, m, so c is not in
        // alphabetical position; keep this order when editing.
        h3.d_2(
            config.a, config.b, config.e, config.f, config.g, config.h,
            config.i, config.j, config.k, config.c, config.l, config.m
        )
    }

    /**
     * The Int argument is discarded; the result is the same as the no-argument constructor.
     */
    constructor(ignored: Int) : this()

    companion object {
        @JvmField
        val colorAttrs = intArrayOf(cn.lhonor.ctslydbz.R.attr.color, cn.lhonor.ctslydbz.R.attr.fontSize)

        @JvmField
        val playerAttrs = intArrayOf(
            cn.lhonor.ctslydbz.R.attr.autoPlay,
            cn.lhonor.ctslydbz.R.attr.enableAutomaticInitialization,
            cn.lhonor.ctslydbz.R.attr.handleNetworkEvents,
            cn.lhonor.ctslydbz.R.attr.videoId
        )

        @JvmField
        val nullValue = rc.s_2("NULL")

        @JvmField
        val instance = CrashlyticsLogger()

        @JvmStatic
        fun identityHash(a: Any?): String = Integer.toHexString(System.identityHashCode(a))

        @JvmStatic
        fun toSafeString(continuation: Continuation<*>): String = when (continuation) {
            is rc.e_2<*> -> continuation.toString()
            else -> runCatching { "$continuation@${identityHash(continuation)}" }
                .getOrElse { "${continuation.javaClass.name}@${identityHash(continuation)}" }
        }
    }

    override fun b(
        input: zzfpm,
        sequence: CharSequence
    ): MutableIterator<String> = ck(input, sequence)

    override fun a() {
        // Nothing
    }

    fun isLoggable(level: Int): Boolean {
        // INFO (4) and above always pass, while DEBUG (3) or VERBOSE (2) pass only when the tag is
        // enabled for that level.
        return level >= Log.INFO ||
            Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun debug(message: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun verbose(message: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun warn(message: String, ex: Exception?) {
        // Log.WARN is 5, above INFO, so this check always passes.
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, ex)
        }
    }
}
