// Stand-in for kotlinx-coroutines' main dispatcher holder under its obfuscated name (Dispatchers.Main).
package rc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object l_2 {
    @JvmField
    val a: CoroutineContext = Dispatchers.Main
}
