// Stand-in for the Tencent Shadow runtime's ShadowApplication (host program; not rebuilt): a plain Application.
package com.tencent.shadow.core.runtime

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ShadowApplication : Application() {
    init {
        running = this
    }

    /** Hands the platform's callbacks for ShadowActivity instances on to [callbacks]. */
    fun registerActivityLifecycleCallbacks(callbacks: ShadowActivityLifecycleCallbacks) {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is ShadowActivity) callbacks.onActivityCreated(a, b) }
            override fun onActivityStarted(a: Activity) { if (a is ShadowActivity) callbacks.onActivityStarted(a) }
            override fun onActivityResumed(a: Activity) { if (a is ShadowActivity) callbacks.onActivityResumed(a) }
            override fun onActivityPaused(a: Activity) { if (a is ShadowActivity) callbacks.onActivityPaused(a) }
            override fun onActivityStopped(a: Activity) { if (a is ShadowActivity) callbacks.onActivityStopped(a) }
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) { if (a is ShadowActivity) callbacks.onActivitySaveInstanceState(a, b) }
            override fun onActivityDestroyed(a: Activity) { if (a is ShadowActivity) callbacks.onActivityDestroyed(a) }
        })
    }

    companion object {
        /** The application of this process (the one the host would hand the plug-in). */
        lateinit var running: ShadowApplication
    }
}
