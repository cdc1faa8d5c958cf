/*
 * A native interstitial that differs from BaseNativeView only in the layout resource it returns.
 */
package com.melrenia.rtb.ad.view.instl

import android.content.Context
import com.melrenia.rtb.R
import com.melrenia.rtb.ad.view.base.BaseNativeView

/** Full-screen native interstitial (layout rtb_native_instl). */
class NativeInstlView(context: Context) : BaseNativeView(context) {
    override fun getLayoutId(): Int = R.layout.rtb_native_instl
}
