// Stand-ins for Google Mobile Ads internal types (zz*) that the app.offline and logging classes name; no behaviour.
package com.google.android.gms.internal.ads

import android.os.Handler
import com.google.android.gms.ads.internal.overlay.zzl
import com.google.android.gms.ads.internal.util.zzbr
import com.tencent.shadow.core.runtime.ShadowActivity

/** Owner of TaskReceiver. */
open class zzary {
    open fun d() {}

    companion object {
        @JvmField
        var o: Handler? = null
    }
}

/** Owner of CountingReceiver. */
open class zzatz {
    open fun c(code: Int) {}

    companion object {
        @JvmField
        var r: Int = 0
    }
}

class zzdqc
class zzebc
class zzfen

/** The splitter: its separator drives app.offline.ck. */
class zzfpm(@JvmField val separator: String = ",")

interface zzgoz

interface zzhl

abstract class zzebo

abstract class zzebp {
    abstract fun a(): ShadowActivity
    abstract fun b(): zzl?
    abstract fun c(): zzbr
    abstract fun d(): zzdqc
    abstract fun e(): zzebc
    abstract fun f(): zzfen
    abstract fun g(): String
    abstract fun h(): String
}
