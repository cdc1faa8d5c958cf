// Stand-in for kotlinx-coroutines' ReceiveChannel under its obfuscated name (hands on to a real ReceiveChannel).
package oc

import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CancellationException

class f_2<T>(private val channel: ReceiveChannel<T>) {
    /** receiveCatching(): the value, or a closed marker carrying the close cause. */
    suspend fun n(): i_2 {
        val result = channel.receiveCatching()
        return if (result.isClosed) i_2(i_2.a_2(result.exceptionOrNull())) else i_2(result.getOrNull())
    }

    fun a(cause: CancellationException?) = channel.cancel(cause)
}
