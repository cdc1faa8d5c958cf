// Stand-in for SmartRefreshLayout's ClassicsFooter (library left out): a centred spinner shown while loading more.
package com.scwang.smart.refresh.footer

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.api.RefreshFooter

/**
 * Shows only a spinner, without the library's arrow and status text.
 */
class ClassicsFooter(context: Context?) : FrameLayout(context!!), RefreshFooter {
    init {
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(ProgressBar(context), LayoutParams(size, size, Gravity.CENTER))
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
    }

    override fun getView(): View = this
}
