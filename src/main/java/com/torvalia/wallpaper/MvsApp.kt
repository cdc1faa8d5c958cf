/*
 * Application class that starts the ad and analytics SDKs, keeps a static handle to itself, and
 * decides when app-open and interstitial ads may be shown. Android calls onCreate, which delegates
 * to initSDK. initSDK runs the parent setup, stores mInstance, then registers this object for
 * per-activity callbacks and for process lifecycle events. When the process returns to the
 * foreground, onStart uses the last started activity to try an open ad. The companion gates both
 * ad kinds on the weekly VIP flag and on time windows read from remote config and compared against
 * the shared ad session.
 */
package com.torvalia.wallpaper

import adkit.AdCallback
import app.ads.AdSession
import ads.OpenAdManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.multidex.MultiDex
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.torvalia.wallpaper.model.DefaultAdBean
import com.torvalia.wallpaper.ui.splash.SplashActivity
import com.melrenia.ads_library.MvsAdsApp
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.tencent.shadow.core.runtime.ShadowActivity
import com.tencent.shadow.core.runtime.ShadowActivityLifecycleCallbacks
import app.ratingdialog.AdConfig
import app.ratingdialog.AnalyticsTracker
import sdk.AdInitializer
import logging.LogUtil

@SuppressLint("StaticFieldLeak")
class MvsApp: MvsAdsApp(), ShadowActivityLifecycleCallbacks, DefaultLifecycleObserver {
    // Startup work runs in initSDK().
    override fun onCreate() {
        initSDK()
    }

    /**
     * MultiDex.install runs right after the base context is attached, so classes in secondary dex
     * files can load before onCreate.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


    /**
     * The parent onCreate is invoked here rather than in onCreate, so calling this again would
     * repeat the parent setup and every registration. mInstance is set only after the parent
     * returns, and any accessor below that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun initSDK() {
        Logger.d("SafeDK|SafeDK: App> Lcom/torvalia/wallpaper/MvsApp;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super<MvsAdsApp>.onCreate()
        mInstance = this

        AdInitializer.initialize(this)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Any single match marks the device as low end: an empty brand, a brand containing vivo or
        // iqoo (case-sensitive), model I2202, or Android below API 28. For example, API 27 on any
        // brand sets the flag. Nothing here ever clears it.
        val brand = Build.BRAND
        if (brand.isNullOrEmpty() || brand.contains("vivo") || brand.contains("iqoo")
        || Build.MODEL?.contains("I2202") == true || Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        ) {
            isLowEndDevice = true
        }

        // At this point isPagerB still holds its initializer value of true unless something set it
        // earlier, so pager_b is the event tracked by default.
        if (isPagerB) {
            AnalyticsTracker.track("pager_b")
        }else {
            AnalyticsTracker.track("pager_a")
        }

        AdConfig.AdConfigHolder.getInstance().fetch(object : AppConfigCallback() {})
    }

    /**
     * Both holder objects and the companion accessors return the same mInstance.
     */
    object AppHolder {
        @JvmStatic
        fun getInstance(): MvsApp {
            return mInstance
        }
    }

    object ContextProvider {
        @JvmStatic
        fun getInstance(): MvsApp = mInstance
    }

    /**
     * Remembers the most recently started activity for the foreground open-ad check in onStart.
     */
    override fun onActivityStarted(activity: ShadowActivity) {
        this.currentActivity = activity
    }

    override fun onActivityStopped(activity: ShadowActivity) {
    }

    override fun onActivityCreated(activity: ShadowActivity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: ShadowActivity) {
    }

    override fun onActivityPaused(activity: ShadowActivity) {
    }

    override fun onActivityResumed(activity: ShadowActivity) {
    }

    override fun onActivitySaveInstanceState(
        activity: ShadowActivity,
        outState: Bundle
    ) {
    }


    /**
     * Runs when the whole process comes to the foreground. No open ad is attempted over the splash
     * screen. A null currentActivity passes the type check, and showOpenAd then reports onFailed.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val activity = currentActivity
        if (activity !is SplashActivity) {
            showOpenAd(activity, object : AdCallback() {})
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.e("mem onTrimMemory:$level")
    }

    var currentActivity: ShadowActivity? = null
    var isLowEndDevice = false

    var isPagerB = true

    var defaultAd: DefaultAdBean? = null
    companion object {
        @JvmField
        var columnCount = 2
        @JvmField
        var maxCacheSize: Int = 8
        /**
         * Holds the Application object, which lives as long as the process, hence the lint
         * suppression.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mInstance: MvsApp
        /**
         * Stamped only when an open ad reports that it was shown.
         */
        @JvmField
        var lastOpenAdTime = 0L

        @get:JvmName("instanceValue")
        val instance: MvsApp get() = mInstance
        fun getInstance(): MvsApp = mInstance
        fun getApp(): MvsApp = mInstance
        val context: Context get() = mInstance

        /** The splash interstitial: skipped for weekly VIP and inside the ad_inter_interval cap. */
        fun showInterstitial(activity: ShadowActivity, callback: admanager.AdCallback) {
            if (mInstance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE).getBoolean("vip_weekly", false)) {
                callback.onAdFailed()
                return
            }
            val session = app.ads.AdSession.AdSessionHolder.getInstance()
            // A missing or non-positive interval falls back to 60000 ms. Example: with an interval
            // of 60000 and the last close 30000 ms ago, 30000 <= 60000, so the ad is refused. Any
            // one of the three timestamps falling inside the window is enough to refuse.
            var interval = AdConfig.AdConfigHolder.getInstance().config.getLong("ad_inter_interval")
            if (interval <= 0L) interval = 60000L
            val now = System.currentTimeMillis()
            if (now - session.lastShowTime <= interval || now - session.lastClickTime <= interval || now - session.lastCloseTime <= interval) {
                callback.onAdFailed()
                return
            }
            if (app.ads.InterstitialAdManager.instance == null) app.ads.InterstitialAdManager.instance = app.ads.InterstitialAdManager()
            // The manager singleton is created on demand. Its dismiss event maps to onAdClosed and
            // its skip event to onAdFailed.
            app.ads.InterstitialAdManager.instance!!.showAd(activity, object : ad.AdDisplayCallback {
                override fun onAdShown() { callback.onAdShown() }
                override fun onAdDismissed() { callback.onAdClosed() }
                override fun onAdSkipped() { callback.onAdFailed() }
            })
        }

        @JvmStatic
        fun showOpenAd(activity: ShadowActivity?, callback: AdCallback) {
            if (mInstance
                    .getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
                    .getBoolean("vip_weekly", false)
            ) {
                callback.onFailed()
                return
            }
            if (activity == null) {
                callback.onFailed()
                return
            } else {
                val adSession = AdSession.AdSessionHolder.getInstance()
                val currentTimeMillis = System.currentTimeMillis()
                // Falls back to 30000 ms when unset or non-positive. All three timestamps must be
                // strictly older than the window. Example: with an interval of 30000 and a banner
                // shown 10000 ms ago, the check fails and onFailed is called.
                var interval = AdConfig.AdConfigHolder.getInstance().remoteConfig.getLong("ad_open_interval")
                if (interval <= 0L) {
                    interval = 30000L
                }
                if (currentTimeMillis - adSession.lastInterstitial > interval
                    && currentTimeMillis - adSession.lastBanner > interval
                    && currentTimeMillis - adSession.lastNative > interval
                    ) {
                    if (OpenAdManager.instance == null) {
                        OpenAdManager.instance = OpenAdManager()
                    }
                    // Callbacks are forwarded unchanged, except that onShown first records
                    // lastOpenAdTime.
                    OpenAdManager.instance!!.show(activity, object : AdCallback() {
                        override fun onDismissed() {
                            callback.onDismissed()
                        }

                        override fun onShown() {
                            lastOpenAdTime = System.currentTimeMillis()
                            callback.onShown()
                        }

                        override fun onFailed() {
                            callback.onFailed()
                        }
                    })
                } else {
                    callback.onFailed()
                    return
                }
            }
        }
    }
}
