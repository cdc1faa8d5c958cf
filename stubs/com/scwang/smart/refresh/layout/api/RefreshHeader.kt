// Stand-in for SmartRefreshLayout's RefreshHeader interface (library left out).
package com.scwang.smart.refresh.layout.api

import android.view.View
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * In SmartRefreshLayout these methods come to RefreshHeader through RefreshComponent and its
 * state-change listener; this stub declares them directly on the interface.
 */
interface RefreshHeader {
    fun getView(): View
    fun getSpinnerStyle(): SpinnerStyle
    fun setPrimaryColors(vararg colors: Int)
    fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState)
    fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int)
    fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int)
    fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int)
    /** Returns how long (ms) the finished state stays shown. */
    fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int
    fun onMoving(percent: Float, offset: Int, height: Int, maxDragHeight: Int, isDragging: Boolean)
    fun isSupportHorizontalDrag(): Boolean
    fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int)
}
