/*
 * Base for native ad views. A subclass supplies a data-binding layout that must contain views with
 * ids click_area and close, and this class wires both. setNativeBean stores the bean, builds a
 * BaseNativeViewModel bound to the layout's vm variable, and fires the impression trackers at
 * once. A tap on the click area, or a call to handleClick, opens the ad link in a browser and then
 * fires the click trackers. A tap on close calls onCloseListener.
 */
package com.melrenia.rtb.ad.view.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melrenia.rtb.BR
import com.melrenia.rtb.R
import com.melrenia.rtb.model.NativeBean
import com.melrenia.rtb.net.AdTrackRequest
import com.melrenia.rtb.util.CommonUtil

abstract class BaseNativeView : FrameLayout {
    private var nativeBean: NativeBean? = null
    private val binding: ViewDataBinding
    var vm: BaseNativeViewModel? = null
    private val clickArea: LinearLayout
    private val close: View

    var onCloseListener: (() -> Unit)? = null

    /**
     * Called from the constructors before subclass properties are initialized, so an override must
     * return a resource id without reading subclass state.
     */
    abstract fun getLayoutId(): Int


    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            getLayoutId(),
            this,
            true
        )
        clickArea = binding.root.findViewById(R.id.click_area)
        clickArea.setOnClickListener {
            jumpToBrowser()
        }

        close = binding.root.findViewById(R.id.close)
        close.setOnClickListener {
            onCloseListener?.invoke()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            getLayoutId(),
            this,
            true
        )

        clickArea = binding.root.findViewById(R.id.click_area)
        clickArea.setOnClickListener {
            jumpToBrowser()
        }

        close = binding.root.findViewById(R.id.close)
        close.setOnClickListener {
            onCloseListener?.invoke()
        }
    }

    /**
     * Does nothing when the link URL is missing or no browser intent comes back. Click trackers
     * fire only after startActivity returns.
     */
    private fun jumpToBrowser() {
        val url = nativeBean?.native?.link?.url
        val clickTrackerList = nativeBean?.native?.link?.clicktrackers
        if (url != null) {
            val uri = Uri.parse(url)
            val browser = CommonUtil.getBrowserIntent(context, uri)
            if (browser != null) {
                // Assignment replaces any flags the intent already had. NEW_TASK lets a
                // non-activity context start it.
                browser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(browser)
                // 跳转后进行点击上报
                if (clickTrackerList != null) {
                    for (monitor in clickTrackerList) {
                        // Null or empty tracker strings are skipped, and each remaining URL gets
                        // its own AdTrackRequest.
                        if (!monitor.isNullOrEmpty()) {
                            AdTrackRequest().track(monitor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends imptrackers, then eventtrackers, then eventTrackers. A URL listed in two of them is
     * sent twice.
     */
    private fun trackImpression() {
        // 曝光上报
        val imptrackerList = nativeBean?.native?.imptrackers
        if (imptrackerList != null) {
            for (monitor in imptrackerList) {
                if (!monitor.isNullOrEmpty()) {
                    AdTrackRequest().track(monitor)
                }
            }
        }

        val eventTrackerList = nativeBean?.native?.eventtrackers
        if (eventTrackerList != null) {
            for (eventTracker in eventTrackerList) {
                // Only a null URL is skipped here, so an empty string is still sent, unlike in
                // imptrackers.
                val monitor = eventTracker.url ?: continue
                AdTrackRequest().track(monitor)
            }
        }

        val eventTrackerList2 = nativeBean?.native?.eventTrackers
        if (eventTrackerList2 != null) {
            for (eventTracker in eventTrackerList2) {
                val monitor = eventTracker.url ?: continue
                AdTrackRequest().track(monitor)
            }
        }
    }

    /**
     * Each call replaces the bean and view model and fires impressions again, so setting a bean
     * twice reports two impressions.
     */
    open fun setNativeBean(nativeBean: NativeBean) {
        this.nativeBean = nativeBean
        vm = BaseNativeViewModel().also {
            it.parseData(nativeBean)
        }
        binding.setVariable(BR.vm, vm)
        trackImpression()
    }

    fun showClose(isShow: Boolean){
        close.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    /**
     * Static entry point that lets code holding only a view reference reach the private
     * jumpToBrowser.
     */
    companion object { @JvmStatic fun handleClick(view: BaseNativeView, v: View) = view.jumpToBrowser() }

}
