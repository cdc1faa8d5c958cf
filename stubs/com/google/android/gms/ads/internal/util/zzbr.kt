// Stand-ins for Google Mobile Ads internal util types (zzbr: type only; zzbb: interface with a()).
package com.google.android.gms.ads.internal.util

class zzbr

interface zzbb {
    fun a()
}
