// Stand-in for kotlinx-coroutines' CoroutineScope(context) factory under its obfuscated name.
package a8

import kotlin.coroutines.CoroutineContext

object b_2 {
    @JvmStatic
    fun a(context: CoroutineContext): rc.d_2 = rc.d_2(context)
}
