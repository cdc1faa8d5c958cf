// Stand-in for SmartRefreshLayout's RefreshHeader interface under its obfuscated name (letters as RefreshHeaderView overrides them).
package va

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout

interface c_2 {
    fun getView(): View
    fun getSpinnerStyle(): wa.c_2
    fun setPrimaryColors(vararg colors: Int)
    /** onStateChanged */
    fun h(refreshLayout: e_2, oldState: wa.b_2, newState: wa.b_2)
    /** onReleased */
    fun i(refreshLayout: e_2, height: Int, maxDragHeight: Int)
    /** onInitialized */
    fun g(kernel: SmartRefreshLayout.g_2, height: Int, maxDragHeight: Int)
    /** onStartAnimator */
    fun f(refreshLayout: e_2, height: Int, maxDragHeight: Int)
    /** onFinish: returns how long (ms) the finished state stays shown */
    fun b(refreshLayout: e_2, success: Boolean): Int
    /** onMoving */
    fun d(percent: Float, offset: Int, height: Int, maxDragHeight: Int, isDragging: Boolean)
    /** isSupportHorizontalDrag */
    fun e(): Boolean
    /** onHorizontalDrag */
    fun c(percent: Float, offset: Int, height: Int)
}
