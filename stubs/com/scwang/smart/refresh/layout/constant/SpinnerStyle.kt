// Stand-in for SmartRefreshLayout's SpinnerStyle (library left out; only the constant the code reads).
package com.scwang.smart.refresh.layout.constant

class SpinnerStyle private constructor() {
    companion object {
        /** The header moves in with the content. */
        @JvmField
        val Translate = SpinnerStyle()
    }
}
