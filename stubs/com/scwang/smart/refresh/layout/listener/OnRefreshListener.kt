// Stand-in for SmartRefreshLayout's OnRefreshListener (library left out).
package com.scwang.smart.refresh.layout.listener

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: va.e_2)
}
