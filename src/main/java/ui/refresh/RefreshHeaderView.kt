package ui.refresh

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import cn.lhonor.ctslydbz.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import va.c_2
import va.e_2

class RefreshHeaderView(context: Context) : LinearLayout(context), c_2 {

    private lateinit var image: ImageView
    private lateinit var rotateAnimation: Animation

    init {
        inflate(context, R.layout.layout_list_refresh_header, this)
        image = findViewById(R.id.img)
        // The animation is loaded once and reused by every refresh cycle.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate)
    }

    override fun getView(): View {
        return this@RefreshHeaderView
    }

    override fun getSpinnerStyle(): wa.c_2 {
        return wa.c_2.d
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun h(refreshLayout: e_2, oldState: wa.b_2, newState: wa.b_2) {

    }

    override fun i(refreshLayout: e_2, height: Int, maxDragHeight: Int) {

    }

    override fun g(kernel: SmartRefreshLayout.g_2, height: Int, maxDragHeight: Int) {

    }

    /**
     * This starts the continuous spin. b() stops it.
     */
    override fun f(refreshLayout: e_2, height: Int, maxDragHeight: Int) {
        image.startAnimation(rotateAnimation)
    }

    override fun b(refreshLayout: e_2, success: Boolean): Int {
        // The spin is cleared whether or not the refresh succeeded. 500 is returned in both cases.
        image.clearAnimation()
        return 500
    }

    override fun d(
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int,
        isDragging: Boolean
    ) {
        // The icon turns with drag progress: percent 0.25 gives 90 degrees, and 1.0 gives a full
        // 360.
        image.rotation = percent * 360
    }

    override fun e(): Boolean {
        return false
    }

    override fun c(percent: Float, offset: Int, height: Int) {

    }
}
