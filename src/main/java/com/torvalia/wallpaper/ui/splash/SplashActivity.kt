/*
 * Reads ad switches, refresh interval and source priority from RemoteConfig into the shared
 * AdState, then starts each ad SDK named in that priority. It records the first install time, and
 * after a 3-second delay it asks MvsApp to show an interstitial. The main screen opens whether
 * that ad closes or fails. openMainActivity picks the main activity variant and derives MvsApp's
 * column count and cache size from stored prefs. State is shared through static holders such as
 * AdState, AdTimerHolder and MvsApp.
 */
package com.torvalia.wallpaper.ui.splash

import admanager.AdCallback
import admanager.AdIds
import admanager.AdPlaceIds
import admanager.AdState
import admanager.AdTimerHolder
import admanager.AdxRefreshTask
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.listeners.BaseActivity
import cn.lhonor.ctslydbz.R
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torvalia.wallpaper.MainActivity
import com.torvalia.wallpaper.MainActivityB
import com.torvalia.wallpaper.MvsApp
import com.melrenia.ads_library.AdsManager
import com.melrenia.rtb.MvsAdManager
import app.ratingdialog.AdConfig.AdConfigHolder
import app.ratingdialog.WallpaperUsage
import app.ratingdialog.ScreenSize
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogUtil
import remote.RemoteConfig
import app.ads.AdSession
import session.AdSessionHolder
import java.util.Timer

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init manager
        AdSession.getInstance()
        val context = applicationContext

        // get remote ads switch
        RemoteConfig.getInstance().remote.fetch()

        // These reads run directly after fetch() without waiting on it.
        AdState.adsClose = RemoteConfig.getInstance().remote.getInt("ads_close")
        AdState.adxClose = RemoteConfig.getInstance().remote.getInt("adx_close")

        // Zero falls back to five minutes: a stored 0 gives 300000 ms, while 60000 stays 60000.
        AdState.adxReqInterval =
            RemoteConfig.getInstance().remote.getLong("adx_req_interval").takeIf {
                it != 0L
            } ?: 300000L

        AdState.applovinClose = RemoteConfig.getInstance().remote.getInt("applovin_close")

        // Expects a JSON object holding an "ad_priority" array of names. Unknown names are
        // skipped, so ["adx","foo","ads"] gives [ADX, ADS]. Any parse error is printed and leaves
        // the existing priority untouched.
        try {
            val priorityJson = RemoteConfig.getInstance().remote.getString("ad_priority")
            val gson = Gson()
            val priorityConfig = gson.fromJson(priorityJson, JsonObject::class.java)
            val adPriorities = mutableListOf<Int>()
            val priorityNames = priorityConfig.getAsJsonArray("ad_priority")
            for (item in priorityNames) {
                when (item.asString) {
                    "ads" -> adPriorities.add(AdState.ADS)
                    "adx" -> adPriorities.add(AdState.ADX)
                    "applovin" -> adPriorities.add(AdState.APPLOVIN)
                }
            }
            // If no recognised name is found, the current AdState.adPriority is kept rather than
            // cleared.
            if (adPriorities.isNotEmpty()) AdState.adPriority = adPriorities.toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // init and load
        for (source in AdState.adPriority) {
            // Sources are initialised in priority order. A name listed twice is initialised twice.
            when (source) {
                AdState.ADX -> {
                    MvsAdManager.getInstance()
                        .init(context, AdIds.listener)
                    // periodically refresh the adx ads
                    AdTimerHolder.timer?.cancel()
                    // Cancelling any earlier timer before replacing it keeps a single ADX refresh
                    // schedule, even when this screen is created again.
                    AdTimerHolder.timer = Timer()
                    // Both the first run and each repeat wait adxReqInterval, so no refresh fires
                    // right away.
                    AdTimerHolder.timer?.schedule(
                        AdxRefreshTask(),
                        AdState.adxReqInterval,
                        AdState.adxReqInterval
                    )
                }
                AdState.APPLOVIN -> {
                    AdSettings.setDataProcessingOptions(arrayOf<String>())
                    AppLovinSdk.getInstance(context).mediationProvider = "max"
                    AppLovinSdk.getInstance(context).initializeSdk { }
                }
                AdState.ADS -> {
                    AdsManager.getInstance().init(context, AdPlaceIds.listener)
                }
            }
        }

        setContentView(R.layout.activity_splash)
        val metrics = DisplayMetrics()
        // getRealMetrics reports the full display height, including system bars, and that value is
        // what ScreenSize keeps.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        ScreenSize.screenHeight = metrics.heightPixels
        LogUtil.e("-- brand ${Build.BRAND}")

        val anim = AnimationUtils.loadAnimation(this, R.anim.splash_show)
        findViewById<View>(R.id.icon).startAnimation(anim)

        // remember the first launch time
        val spfSettings = MvsApp.AppHolder.getInstance()
            .getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        // 0 serves as the unset marker, so the first launch time is written once and never
        // overwritten.
        if (spfSettings.getLong("first_install_time", 0) == 0L) {
            spfSettings.edit().putLong("first_install_time", System.currentTimeMillis()).apply()
        }

        // Reuses the shared holder if one exists and otherwise creates and registers it, so later
        // screens see the same instance.
        val sessionHolder = AdSessionHolder.instance ?: AdSessionHolder().apply {
            AdSessionHolder.instance = this
        }
        sessionHolder.attach(this)
        AdConfigHolder.getInstance().subscribe { }

        // show the splash ad after a short delay, then open the main screen
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the activity is destroyed during the 3-second wait,
            // the coroutine is cancelled and neither the ad nor the main screen is opened.
            delay(3000)
            MvsApp.showInterstitial(
                this@SplashActivity,
                object : AdCallback {
                    // Closing and failing both lead to the main screen and finish the splash.
                    // onAdShown does nothing, so navigation waits until the ad closes.
                    override fun onAdClosed() {
                        openMainActivity(this@SplashActivity)
                        finish()
                    }

                    override fun onAdFailed() {
                        openMainActivity(this@SplashActivity)
                        finish()
                    }

                    override fun onAdShown() {
                    }
                }
            )
        }
    }

    companion object {
        /**
         * A stored column count of 0 means first run: default to 2 columns with cache size 8.
         * Otherwise columnCount mirrors the stored count: 2 gives 8, 3 gives 15, other counts
         * leave maxCacheSize unchanged.
         */
        fun openMainActivity(activity: SplashActivity) {
            // isPagerB on the app instance chooses between MainActivityB and MainActivity.
            val intent = if (MvsApp.AppHolder.getInstance().isPagerB) Intent(
                activity,
                MainActivityB::class.java
            ) else Intent(activity, MainActivity::class.java)
            // startActivity only queues the launch, so the column count and cache size set below
            // are already in place before the new activity's onCreate runs on the main thread.
            activity.startActivity(intent)
            val listColNum =
                WallpaperUsage.getPrefs(
                    MvsApp.AppHolder.getInstance()
                ).getInt("list_col_num", 0)
            // Writing 2 back to prefs means every later launch takes the else branch.
            if (listColNum == 0) {
                MvsApp.maxCacheSize = 8
                WallpaperUsage.getPrefs(
                    MvsApp.AppHolder.getInstance()
                ).edit().putInt("list_col_num", 2).apply()
                MvsApp.columnCount = 2
            } else {
                MvsApp.columnCount =
                    WallpaperUsage.getPrefs(
                        MvsApp.AppHolder.getInstance()
                    ).getInt("list_col_num", 0)
                val columnsNum: Int = MvsApp.columnCount
                if (columnsNum == 2) {
                    MvsApp.maxCacheSize = 8
                } else if (columnsNum == 3) {
                    MvsApp.maxCacheSize = 15
                }
            }
        }
    }
}
