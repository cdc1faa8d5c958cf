// Stand-in for SmartRefreshLayout's OnLoadMoreListener (library left out).
package com.scwang.smart.refresh.layout.listener

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: va.e_2)
}
