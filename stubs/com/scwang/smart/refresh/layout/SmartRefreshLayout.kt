// Stand-in for SmartRefreshLayout (library left out): hosts one content child, shows a header while refreshing and a footer while loading more.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {

    private var enableRefresh = true
    /** Switched on by setOnLoadMoreListener. */
    private var enableLoadMore = false
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var header: RefreshHeader? = null
    private var footer: View? = null
    private var state = RefreshState.None
    private var noMoreData = false
    private var downY = 0f
    private var gestureDone = false
    private val dp = context.resources.displayMetrics.density
    private val headerHeight = (60 * dp).toInt()

    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== header?.getView() && it !== footer }

    fun setRefreshHeader(header: RefreshHeader): SmartRefreshLayout {
        this.header?.let { removeView(it.getView()) }
        this.header = header
        header.getView().visibility = View.GONE
        // The header is laid over the top of the content and only shown or hidden; the library
        // moves the content down with the drag instead.
        addView(header.getView(), LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP))
        header.onInitialized(object : RefreshKernel {}, headerHeight, headerHeight * 2)
        return this
    }

    fun setRefreshFooter(footer: RefreshFooter): SmartRefreshLayout {
        this.footer?.let { removeView(it) }
        this.footer = footer.getView().also {
            it.visibility = View.GONE
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        return this
    }

    fun setOnRefreshListener(listener: OnRefreshListener): SmartRefreshLayout {
        refreshListener = listener
        return this
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): SmartRefreshLayout {
        loadMoreListener = listener
        enableLoadMore = true
        return this
    }

    fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout {
        enableRefresh = enabled
        return this
    }

    fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout {
        enableLoadMore = enabled
        return this
    }

    /** Starts a refresh as a pull-down would; false when one is already running or refresh is off. */
    fun autoRefresh(): Boolean {
        if (state != RefreshState.None || !enableRefresh) return false
        moveTo(RefreshState.Refreshing)
        header?.let {
            it.getView().visibility = View.VISIBLE
            it.onMoving(1f, headerHeight, headerHeight, headerHeight * 2, false)
            it.onReleased(this, headerHeight, headerHeight * 2)
            it.onStartAnimator(this, headerHeight, headerHeight * 2)
        }
        // onRefresh runs before autoRefresh returns, while the library first animates the header
        // and calls onRefresh once it reaches Refreshing.
        refreshListener?.onRefresh(this)
        return true
    }

    /** Starts loading more as a pull-up at the end of the content would. */
    fun autoLoadMore(): Boolean {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) return false
        moveTo(RefreshState.Loading)
        footer?.visibility = View.VISIBLE
        loadMoreListener?.onLoadMore(this)
        return true
    }

    fun finishRefresh(delayed: Int): SmartRefreshLayout = finishRefresh(delayed, true)
    fun finishRefresh(success: Boolean): SmartRefreshLayout = finishRefresh(0, success)

    fun finishRefresh(delayed: Int, success: Boolean): SmartRefreshLayout {
        postDelayed({
            if (state == RefreshState.Refreshing) {
                moveTo(RefreshState.RefreshFinish)
                val hold = header?.onFinish(this, success) ?: 0
                postDelayed({
                    header?.getView()?.visibility = View.GONE
                    moveTo(RefreshState.None)
                }, hold.toLong().coerceAtLeast(0))
            }
        }, delayed.toLong().coerceAtLeast(0))
        return this
    }

    fun finishLoadMore(success: Boolean): SmartRefreshLayout = finishLoadMore(0, success, false)
    fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout = finishLoadMore(0, true, true)

    fun finishLoadMore(delayed: Int, success: Boolean, noMoreData: Boolean): SmartRefreshLayout {
        postDelayed({
            if (state == RefreshState.Loading) {
                moveTo(RefreshState.LoadFinish)
                footer?.visibility = View.GONE
                moveTo(RefreshState.None)
            }
            if (success) this.noMoreData = noMoreData
        }, delayed.toLong().coerceAtLeast(0))
        return this
    }

    private fun moveTo(newState: RefreshState) {
        val old = state
        state = newState
        header?.onStateChanged(this, old, newState)
    }

    /** A vertical drag past the header height at the top refreshes, at the bottom loads more; the content still gets the touches. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                gestureDone = false
            }
            MotionEvent.ACTION_MOVE -> if (!gestureDone) {
                val dy = ev.y - downY
                val c = content
                if (dy > 0 && c?.canScrollVertically(-1) != true) header?.onMoving(dy / headerHeight, dy.toInt(), headerHeight, headerHeight * 2, true)
                // A refresh starts as soon as the drag passes the header height, while the library
                // starts it only when the finger lifts in ReleaseToRefresh.
                if (dy > headerHeight && c?.canScrollVertically(-1) != true) {
                    gestureDone = autoRefresh()
                } else if (dy < -headerHeight && c?.canScrollVertically(1) != true) {
                    gestureDone = autoLoadMore()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
