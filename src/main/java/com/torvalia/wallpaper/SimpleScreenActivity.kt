/*
 * One reusable screen for several simple pages. Each subclass passes title and body string ids
 * through the constructor. onCreate sets activity_simple_screen, fills both texts and wires the
 * back button to finish. A subclass that wants a button calls action after super.onCreate, since
 * the views exist only once the layout is set. The small classes below differ only in their
 * strings, except that FeedbackActivity adds a send button.
 */
package com.torvalia.wallpaper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import app.listeners.BaseActivity
import cn.lhonor.ctslydbz.R

/** A screen with a back button, a title, a text and an optional action button. */
open class SimpleScreenActivity(@StringRes private val titleRes: Int, @StringRes private val textRes: Int) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_screen)
        setTexts(titleRes, textRes)
        findViewById<View>(R.id.screen_back).setOnClickListener { finish() }
    }

    /**
     * Works only after setContentView; earlier, findViewById finds no view and setText fails on
     * null.
     */
    protected fun setTexts(@StringRes title: Int, @StringRes text: Int) {
        findViewById<TextView>(R.id.screen_title).setText(title)
        findViewById<TextView>(R.id.screen_text).setText(text)
    }

    /** Shows the action button labelled [label], running [onClick]. */
    protected fun action(@StringRes label: Int, onClick: () -> Unit) {
        // Each call makes the button visible and replaces its label and click handler.
        findViewById<Button>(R.id.screen_action).apply {
            visibility = View.VISIBLE
            setText(label)
            setOnClickListener { onClick() }
        }
    }
}

class SettingActivity : SimpleScreenActivity(R.string.screen_setting_title, R.string.screen_setting_text)

class FingerPrintActivity : SimpleScreenActivity(R.string.screen_fingerprint_title, R.string.screen_fingerprint_text)

class CashOutActivity : SimpleScreenActivity(R.string.screen_cashout_title, R.string.screen_cashout_text)

class FeedbackActivity : SimpleScreenActivity(R.string.screen_feedback_title, R.string.screen_feedback_text) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action(R.string.screen_feedback_send) {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@app.example"))
            try {
                // When no app can take the intent, the exception is caught and the screen stays as
                // it is.
                startActivity(Intent.createChooser(mail, getString(R.string.screen_feedback_send)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
