// Stand-in for kotlinx-coroutines' FlowCollector under its obfuscated name.
package pc

import kotlinx.coroutines.flow.FlowCollector

interface e_2<in T> : FlowCollector<T>
