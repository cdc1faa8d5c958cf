/*
 * Opens the shared text screen with the privacy title and text. After the base onCreate, it swaps
 * in the terms title and text when the policy_type extra equals TYPE_TERMS. The back button gets a
 * SettingsClickListener with code 2.
 */
package com.torvalia.wallpaper.setting

import android.os.Bundle
import android.view.View
import app.listeners.SettingsClickListener
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.SimpleScreenActivity

/** The privacy policy, or the terms of use when EXTRA_TYPE is TYPE_TERMS. */
class PolicyActivity : SimpleScreenActivity(R.string.screen_privacy_title, R.string.screen_privacy_text) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra(EXTRA_TYPE) == TYPE_TERMS) setTexts(R.string.screen_terms_title, R.string.screen_terms_text)
        findViewById<View>(R.id.screen_back).setOnClickListener(SettingsClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val EXTRA_TYPE = "policy_type"
        const val TYPE_TERMS = "terms"
    }
}
