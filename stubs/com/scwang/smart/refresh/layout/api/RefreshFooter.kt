// Stand-in for SmartRefreshLayout's RefreshFooter interface (library left out).
package com.scwang.smart.refresh.layout.api

import android.view.View

/**
 * Only getView is declared; the library's footer interface also has setNoMoreData and the
 * component callbacks.
 */
interface RefreshFooter {
    fun getView(): View
}
