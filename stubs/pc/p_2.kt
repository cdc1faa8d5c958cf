// Stand-in for kotlinx-coroutines' ThrowingCollector under its obfuscated name (rethrows on every emit).
package pc

import kotlinx.coroutines.flow.FlowCollector

class p_2(@JvmField val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
