// Stand-in for kotlinx-coroutines' DispatchedContinuation under its obfuscated name (wraps a Continuation).
package rc

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class e_2<T>(private val continuation: Continuation<T>) : Continuation<T> {
    override val context: CoroutineContext get() = continuation.context
    /**
     * Resumes on the calling thread, while kotlinx-coroutines' DispatchedContinuation hands the
     * resume to its dispatcher.
     */
    override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)
}
