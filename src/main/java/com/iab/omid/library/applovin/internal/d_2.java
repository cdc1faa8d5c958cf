/*
 * Tracks whether the app is in the foreground from Shadow activity start and stop callbacks, and
 * reports each change to the hook b(boolean) and to an optional listener. e() arms the monitor and
 * samples the current state, and f() disarms it and drops the listener. Here the field b holds
 * foreground directly, and b(boolean) and d() do nothing beyond d() returning false.
 */
package com.iab.omid.library.applovin.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.tencent.shadow.core.runtime.ShadowActivityLifecycleCallbacks;
import com.tencent.shadow.core.runtime.ShadowApplication;

public class d_2 implements ShadowActivityLifecycleCallbacks {

    private a_2 c;
    private boolean a;
    public boolean b;

    private void a(boolean foreground) {
        // Only a change of state is reported, and only while armed.
        if (this.b != foreground) {
            this.b = foreground;
            if (a) {
                b(foreground);
                if (c != null) {
                    c.a(foreground);
                }
            }
        }
    }

    private boolean a() {
        // Foreground means importance equals IMPORTANCE_FOREGROUND or d() returns true. With d()
        // returning false here, importance alone decides.
        boolean notInBackground = b().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return notInBackground || d();
    }

    /**
     * Registers this monitor for activity lifecycle callbacks when given the application context.
     */
    public void a(Context context) {
        if (context instanceof ShadowApplication) {
            ((ShadowApplication) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void a(a_2 listener) {
        this.c = listener;
    }

    public ActivityManager.RunningAppProcessInfo b() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo;
    }

    public void b(boolean foreground) {
    }

    public boolean c() {
        return b;
    }

    public boolean d() {
        return false;
    }

    public void e() {
        a = true;
        // The state is sampled here instead of being assumed. It is set directly, not through
        // a(boolean), so the listener is not told of this first value.
        b = a();
        b(b);
    }

    public void f() {
        a = false;
        // b keeps its last value after disarming.
        c = null;
    }

    @Override
    public void onActivityCreated(ShadowActivity shadowActivity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(ShadowActivity shadowActivity) {
        // Any activity start counts as foreground.
        a(true);
    }

    @Override
    public void onActivityResumed(ShadowActivity shadowActivity) {
    }

    @Override
    public void onActivityPaused(ShadowActivity shadowActivity) {
    }

    @Override
    public void onActivityStopped(ShadowActivity shadowActivity) {
        // On a stop the state is read again. For example, if another activity keeps importance at
        // IMPORTANCE_FOREGROUND, the result stays true and nothing is reported.
        a(a());
    }

    @Override
    public void onActivitySaveInstanceState(ShadowActivity shadowActivity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(ShadowActivity shadowActivity) {
    }

    public static interface a_2 {
        public void a(boolean inForeground);
    }

}
