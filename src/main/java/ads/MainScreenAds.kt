/*
 * Main-screen helpers that start background ad work. One lazily creates the shared
 * admanager.RewardAdManager and asks it to prepare; the other brings up the RTB SDK and its
 * refresh timer when the splash has not.
 */
package ads

import admanager.AdIds
import admanager.AdState
import admanager.AdTimerHolder
import admanager.AdxRefreshTask
import com.melrenia.rtb.MvsAdManager
import com.tencent.shadow.core.runtime.ShadowActivity
import java.util.Timer

/** Loads the reward ads (admanager.RewardAdManager) while the main screen is up. */
class RewardAdManager {
    fun attach(activity: ShadowActivity) {
        // Creates the shared instance on first use, so later reward shows find it in
        // admanager.RewardAdManager.instance.
        val manager = admanager.RewardAdManager.instance
            ?: admanager.RewardAdManager().also { admanager.RewardAdManager.instance = it }
        manager.prepare(activity)
    }

    companion object {
        var instance: RewardAdManager? = null
    }
}

/**
 * Starts what the splash starts when the app opens on the main screen without it (a restored
 * process): the ADX SDK, if in the priority, and its refresh timer (the in-house one starts with the app).
 */
class SplashAdManager {
    fun attach(activity: ShadowActivity) {
        if (AdState.ADX !in AdState.adPriority) return
        // SDK init and timer creation are each guarded, so repeated attach calls start each of
        // them at most once.
        if (!MvsAdManager.getInstance().isInitialized) {
            MvsAdManager.getInstance().init(activity.applicationContext, AdIds.listener)
        }
        if (AdTimerHolder.timer == null) {
            AdTimerHolder.timer = Timer().apply {
                // The first refresh comes after one interval and then repeats every interval. With
                // the default 300000 ms, that is every five minutes.
                schedule(AdxRefreshTask(), AdState.adxReqInterval, AdState.adxReqInterval)
            }
        }
    }

    companion object {
        var instance: SplashAdManager? = null
    }
}
