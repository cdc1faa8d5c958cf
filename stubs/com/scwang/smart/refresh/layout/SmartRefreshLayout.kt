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
import va.c_2
import va.e_2
import wa.b_2

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), e_2 {

    /** The kernel handed to the header's onInitialized. */
    inner class g_2

    /** Enable refresh. */
    var r0 = true

    /** Enable load more (switched on by setOnLoadMoreListener). */
    var E = false

    /** The refresh listener. */
    var u0: ((e_2) -> Unit)? = null

    private var loadMoreListener: ((e_2) -> Unit)? = null
    private var header: c_2? = null
    private var footer: View? = null
    private var state = b_2.None
    private var noMoreData = false
    private var downY = 0f
    private var gestureDone = false
    private val dp = context.resources.displayMetrics.density
    private val headerHeight = (60 * dp).toInt()

    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== header?.getView() && it !== footer }

    /** setRefreshHeader */
    fun u(header: c_2): SmartRefreshLayout = setRefreshHeader(header)

    fun setRefreshHeader(header: c_2): SmartRefreshLayout {
        this.header?.let { removeView(it.getView()) }
        this.header = header
        header.getView().visibility = View.GONE
        addView(header.getView(), LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP))
        header.g(g_2(), headerHeight, headerHeight * 2)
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
        u0 = { listener.onRefresh(it) }
        return this
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): SmartRefreshLayout {
        loadMoreListener = { listener.onLoadMore(it) }
        E = true
        return this
    }

    /** Starts a refresh as a pull-down would; false when one is already running or refresh is off. */
    fun autoRefresh(): Boolean {
        if (state != b_2.None || !r0) return false
        moveTo(b_2.Refreshing)
        header?.let {
            it.getView().visibility = View.VISIBLE
            it.d(1f, headerHeight, headerHeight, headerHeight * 2, false)
            it.i(this, headerHeight, headerHeight * 2)
            it.f(this, headerHeight, headerHeight * 2)
        }
        u0?.invoke(this)
        return true
    }

    /** Starts loading more as a pull-up at the end of the content would. */
    fun autoLoadMore(): Boolean {
        if (state != b_2.None || !E || noMoreData) return false
        moveTo(b_2.Loading)
        footer?.visibility = View.VISIBLE
        loadMoreListener?.invoke(this)
        return true
    }

    fun finishRefresh(delayed: Int): SmartRefreshLayout = finishRefresh(delayed, true)
    fun finishRefresh(success: Boolean): SmartRefreshLayout = finishRefresh(0, success)

    fun finishRefresh(delayed: Int, success: Boolean): SmartRefreshLayout {
        postDelayed({
            if (state == b_2.Refreshing) {
                moveTo(b_2.RefreshFinish)
                val hold = header?.b(this, success) ?: 0
                postDelayed({
                    header?.getView()?.visibility = View.GONE
                    moveTo(b_2.None)
                }, hold.toLong().coerceAtLeast(0))
            }
        }, delayed.toLong().coerceAtLeast(0))
        return this
    }

    fun finishLoadMore(success: Boolean): SmartRefreshLayout = finishLoadMore(0, success, false)
    fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout = finishLoadMore(0, true, true)

    fun finishLoadMore(delayed: Int, success: Boolean, noMoreData: Boolean): SmartRefreshLayout {
        postDelayed({
            if (state == b_2.Loading) {
                moveTo(b_2.LoadFinish)
                footer?.visibility = View.GONE
                moveTo(b_2.None)
            }
            if (success) this.noMoreData = noMoreData
        }, delayed.toLong().coerceAtLeast(0))
        return this
    }

    private fun moveTo(newState: b_2) {
        val old = state
        state = newState
        header?.h(this, old, newState)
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
                if (dy > 0 && c?.canScrollVertically(-1) != true) header?.d(dy / headerHeight, dy.toInt(), headerHeight, headerHeight * 2, true)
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
