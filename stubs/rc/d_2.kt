// Stand-in for kotlinx-coroutines' ContextScope under its obfuscated name (hands on to CoroutineScope(context)).
package rc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class d_2(context: CoroutineContext) : CoroutineScope by CoroutineScope(context)
