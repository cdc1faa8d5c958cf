// Stand-in for kotlinx-coroutines' ChannelResult under its obfuscated name: a_5 holds the value or a closed marker.
package oc

class i_2(@JvmField val a_5: Any?) {
    /** ChannelResult.Closed. */
    class a_2(@JvmField val a_5: Throwable?)

    companion object {
        /** Throws when the result is a closed marker with a cause. */
        @JvmStatic
        fun a(result: Any?) {
            if (result is a_2) throw result.a_5 ?: IllegalStateException("Channel was closed")
        }
    }
}
