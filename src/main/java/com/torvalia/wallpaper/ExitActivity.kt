/*
 * Shows the exit screen. The back icon closes only this screen. The exit button finishes this
 * activity together with the ones beneath it in the task. A banner ad is loaded into the banner
 * layout unless the weekly VIP flag is set.
 */
package com.torvalia.wallpaper

import ads.BannerAdHolder
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.lhonor.ctslydbz.R
import listeners.BannerAdListener
import app.listeners.BaseActivity

class ExitActivity : BaseActivity() {

    override fun onBackPressed() {
        // RESULT_OK is set before the default back handling closes the screen, so a caller that
        // started it for a result gets an OK result.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.exit).setOnClickListener {
            // finishAffinity also closes the activities beneath this one in the task, so the app
            // does not fall back to the home screen.
            finishAffinity()
        }
        val bannerLayout = findViewById<LinearLayout>(R.id.bannerLayout)

        val preference = MvsApp.instance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        // A missing flag counts as not VIP, so the banner is requested by default.
        val isVip = preference.getBoolean("vip_weekly", false)
        if (!isVip) {
            val adTip = findViewById<TextView>(R.id.ad_tip)
            // The shared holder is created on first use, and later visits reuse the same instance.
            if (BannerAdHolder.instance == null) {
                BannerAdHolder.instance = BannerAdHolder()
            }
            BannerAdHolder.instance!!.show(this, BannerAdListener(bannerLayout, adTip))
        }
        else {
            bannerLayout.removeAllViews()
        }

    }
}
