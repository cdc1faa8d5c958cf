/*
 * The weekly VIP offer screen, built on SimpleScreenActivity. Its buy button starts the vip_weekly
 * purchase. A paid result stores vip_weekly as true in the wallpaper_setting preferences and
 * closes the screen. Any other result shows the unpaid toast and leaves the screen open for
 * another try.
 */
package com.torvalia.wallpaper.billing

import android.content.Context
import android.os.Bundle
import android.view.View
import app.listeners.SettingsClickListener
import app.ratingdialog.ToastUtil
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.SimpleScreenActivity

/** The weekly VIP offer; a paid purchase sets vip_weekly. */
class BillingActivity : SimpleScreenActivity(R.string.screen_vip_title, R.string.screen_vip_text) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the back handler that super.onCreate installed with the settings listener built
        // with this activity and 1. It must come after super.onCreate, or the base would overwrite
        // it.
        findViewById<View>(R.id.screen_back).setOnClickListener(SettingsClickListener(this, 1))
        action(R.string.screen_vip_buy) {
            PlayBilling.purchase(this, "vip_weekly") { paid ->
                if (paid) {
                    // apply writes in the background, so finish can run straight after without
                    // waiting for the disk.
                    getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE).edit().putBoolean("vip_weekly", true).apply()
                    finish()
                } else {
                    ToastUtil.show(R.string.screen_vip_unpaid)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
