/*
 * Fixed variable ids that the binding classes match in setVariable.
 */
package cn.lhonor.ctslydbz

/** Binding variable ids (what the data-binding compiler would generate). */
object BR {
    const val _all = 0
    const val title = 1
    const val viewModel = 2
    const val vm = 3
}
