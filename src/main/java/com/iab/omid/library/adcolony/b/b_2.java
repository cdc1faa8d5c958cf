/*
 * Keeps one shared background flag for the app, updated from Shadow activity start and stop
 * callbacks, and pushes the matching foreground state to each element of a_2.a().b() and to an
 * optional listener. a(Context) registers the singleton, b() arms it and publishes foreground at
 * once, and c() disarms it and drops the listener. While disarmed, callbacks still update the flag
 * but nothing is notified.
 */
package com.iab.omid.library.adcolony.b;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.tencent.shadow.core.runtime.ShadowActivityLifecycleCallbacks;
import com.tencent.shadow.core.runtime.ShadowApplication;

/**
 * Tracks whether the application is in the background and pushes the state to the ad sessions.
 */

public class b_2 implements ShadowActivityLifecycleCallbacks {

    /**
     * Created eagerly, and the constructor is private, so a() hands every caller this same
     * instance.
     */
    private static b_2 a = new b_2();

    /**
     * d is the optional listener, b says whether the tracker is armed, and c holds the current
     * background state.
     */
    private a_2 d;
    private boolean b;
    private boolean c;

    private b_2() {
    }

    public static b_2 a() {
        return a;
    }

    private void a(boolean background) {
        // Acts only on a change, so repeated starts or stops with the same result notify nothing.
        if (this.c != background) {
            this.c = background;
            if (b) {
                e();
                if (d != null) {
                    // The listener is given foreground, the inverse of the background flag just
                    // stored.
                    d.a(!background);
                }
            }
        }
    }

    private void e() {
        // Publishers take foreground, so the stored background flag is inverted once here for the
        // whole loop.
        final boolean foreground = !c;
        for (com.iab.omid.library.adcolony.adsession.a_2 adSession : com.iab.omid.library.adcolony.b.a_2.a().b()) {
            adSession.getAdSessionStatePublisher().a(foreground);
        }
    }

    /**
     * Registers this tracker for activity lifecycle callbacks when given the application context.
     */
    public void a(Context context) {
        // Any other Context, such as an activity, is ignored and no callbacks are registered.
        if (context instanceof ShadowApplication) {
            ((ShadowApplication) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void a(a_2 listener) {
        this.d = listener;
    }

    public void b() {
        b = true;
        // Resets to foreground before publishing, so a background state recorded while disarmed is
        // discarded.
        c = false;
        e();
    }

    public void c() {
        b = false;
        c = false;
        // The listener is cleared too, so it must be set again with a(listener) after re-arming.
        d = null;
    }

    public ActivityManager.RunningAppProcessInfo d() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo;
    }

    @Override
    public void onActivityCreated(ShadowActivity shadowActivity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(ShadowActivity shadowActivity) {
        // Any activity start counts as coming to the foreground.
        a(false);
    }

    @Override
    public void onActivityResumed(ShadowActivity shadowActivity) {
    }

    @Override
    public void onActivityPaused(ShadowActivity shadowActivity) {
    }

    @Override
    public void onActivityStopped(ShadowActivity shadowActivity) {
        // Example: importance is not IMPORTANCE_FOREGROUND, but one element with f() true has a
        // view with window focus, so hasFocus is true and a(false) keeps the app in the
        // foreground.
        boolean inBackgroundByImportance = d().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        boolean hasFocus = false;
        for (com.iab.omid.library.adcolony.adsession.a_2 adSession : com.iab.omid.library.adcolony.b.a_2.a().c()) {
            if (adSession.f()) {
                View adView = adSession.e();
                if ((adView != null) && adView.hasWindowFocus()) {
                    hasFocus = true;
                }
            }
        }
        a(inBackgroundByImportance && !hasFocus);
    }

    @Override
    public void onActivitySaveInstanceState(ShadowActivity shadowActivity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(ShadowActivity shadowActivity) {
    }


    public static interface a_2 {
        public void a(boolean foreground);
    }

}
