// Stand-in for a Google Mobile Ads internal splitting iterator (kept under app.offline): the parts of sequence between the splitter's separators.
package app.offline

import com.google.android.gms.internal.ads.zzfpm

class ck(input: zzfpm, sequence: CharSequence) : MutableIterator<String> {
    private val parts = sequence.split(input.separator).iterator()

    override fun hasNext() = parts.hasNext()
    override fun next() = parts.next()
    override fun remove() = throw UnsupportedOperationException()
}
