/*
 * A SmartRefreshLayout pull-to-refresh header showing one image: it turns with the drag while
 * pulling, spins continuously during refresh and stops when refresh ends. The layout calls
 * onMoving during the drag, onStartAnimator as refresh starts and onFinish at the end; the other
 * callbacks are left empty.
 */
package ui.refresh

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import cn.lhonor.ctslydbz.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RefreshHeaderView(context: Context) : LinearLayout(context), RefreshHeader {

    /**
     * Both are assigned in init before any callback can run.
     */
    private lateinit var image: ImageView
    private lateinit var rotateAnimation: Animation

    init {
        inflate(context, R.layout.layout_list_refresh_header, this)
        image = findViewById(R.id.img)
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate)
    }

    override fun getView(): View {
        return this@RefreshHeaderView
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    /**
     * This starts the continuous spin. onFinish() stops it.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        image.startAnimation(rotateAnimation)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        image.clearAnimation()
        // The layout waits this many milliseconds, 500, before retracting the header.
        return 500
    }

    override fun onMoving(
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int,
        isDragging: Boolean
    ) {
        // Example: percent 0.5 gives 180 degrees; pulling past full height (percent above 1) turns
        // further.
        image.rotation = percent * 360
    }

    override fun isSupportHorizontalDrag(): Boolean {
        // Only vertical pulls are handled.
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }
}
