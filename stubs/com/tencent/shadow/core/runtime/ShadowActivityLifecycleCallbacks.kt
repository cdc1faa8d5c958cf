// Stand-in for the Tencent Shadow runtime's ShadowActivityLifecycleCallbacks (only the 7 methods the app implements).
package com.tencent.shadow.core.runtime

import android.os.Bundle

interface ShadowActivityLifecycleCallbacks {
    fun onActivityCreated(activity: ShadowActivity, savedInstanceState: Bundle?)
    fun onActivityStarted(activity: ShadowActivity)
    fun onActivityResumed(activity: ShadowActivity)
    fun onActivityPaused(activity: ShadowActivity)
    fun onActivityStopped(activity: ShadowActivity)
    fun onActivitySaveInstanceState(activity: ShadowActivity, outState: Bundle)
    fun onActivityDestroyed(activity: ShadowActivity)
}
