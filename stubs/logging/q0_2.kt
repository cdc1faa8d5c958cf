// Stand-in for an R8-relocated kotlinx-coroutines Dispatchers holder (logging.q0_2): a is the default dispatcher.
package logging

import kotlinx.coroutines.Dispatchers

object q0_2 {
    @JvmField
    val a: Any = Dispatchers.Default
}
