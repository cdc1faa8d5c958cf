// Stand-in for a Google Mobile Ads internal splitter strategy (kept under app.offline).
package app.offline

import com.google.android.gms.internal.ads.zzfpm

interface ek {
    fun b(input: zzfpm, sequence: CharSequence): MutableIterator<String>
}
