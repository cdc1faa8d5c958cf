/*
 * Shows HTML ad markup in a JavaScript-enabled WebView that fills the view, over a translucent
 * black backdrop, with a close icon pinned to the top end corner. setAdm wraps bare fragments in a
 * minimal page before loading. Every navigation the page attempts is sent to an external browser
 * intent instead of loading inside the WebView. handleClick only runs the callback stored by
 * setOnCloseListener, so closing does nothing until a listener is set.
 */
package com.melrenia.rtb.ad.view.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import app.listeners.SettingsClickListener
import com.melrenia.rtb.util.CommonUtil

/** HTML banner markup (adm) in a WebView with a close control; links open in the browser. */
open class BaseBannerView(context: Context) : FrameLayout(context) {
    protected val webView = WebView(context)
    private val close = ImageView(context)
    private var onClose: (() -> Unit)? = null

    init {
        // The alpha byte 0xCC (204 of 255) makes the black backdrop about 80% opaque.
        setBackgroundColor(0xCC000000.toInt())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every branch returns true, so the WebView never loads the URL itself. When no
                // browser intent is found, the click is dropped.
                val intent = CommonUtil.getBrowserIntent(context, Uri.parse(url)) ?: return true
                // Needed because context may not be an Activity. This assigns the flags rather
                // than adding them, so it replaces any flags the intent already carried.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                return true
            }
        }
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // 36 dp in pixels. For example, density 3.0 gives 108 px, and each margin is half of that,
        // 54 px.
        val size = (36 * resources.displayMetrics.density).toInt()
        close.id = cn.lhonor.ctslydbz.R.id.close_button
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        addView(close, LayoutParams(size, size, Gravity.TOP or Gravity.END).apply { setMargins(size / 2, size / 2, size / 2, size / 2) })
        close.setOnClickListener(SettingsClickListener(this, 3))
    }

    fun setAdm(adm: String) {
        // The check ignores case, so a document starting with "<HTML" is also loaded unchanged.
        val html = if (adm.contains("<html", true)) adm
        else "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/></head><body style=\"margin:0\">$adm</body></html>"
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    companion object {
        /** The close control. */
        @JvmStatic
        fun handleClick(view: BaseBannerView, v: View) {
            view.onClose?.invoke()
        }
    }
}
