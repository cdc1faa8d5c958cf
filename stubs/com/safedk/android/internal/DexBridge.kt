// Stand-in for SafeDK's DexBridge start-up hook (no-op).
package com.safedk.android.internal

import android.content.Context

object DexBridge {
    @JvmStatic
    fun appClassOnCreateBefore(context: Context) {}
}
