/*
 * Follows whether the app has gone to the background through Shadow activity callbacks and tells
 * each element of a_2.a().b(), plus an optional listener, the foreground state. a(Context) hooks
 * the singleton into a ShadowApplication, b() switches notification on and publishes foreground,
 * and c() switches it off and forgets the listener. Callbacks arriving while it is off still
 * change the flag silently.
 */
package com.iab.omid.library.bytedance2.b;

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
     * A single instance is built when the class loads, and a() always returns it.
     */
    private static b_2 a = new b_2();

    /**
     * d is the listener, b is the armed flag, and c records whether the app is in the background.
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
        // Repeating the current state does nothing, so only transitions reach the publishers and
        // the listener.
        if (this.c != background) {
            this.c = background;
            if (b) {
                e();
                if (d != null) {
                    // The listener receives the opposite of the stored background flag, which is
                    // the foreground state.
                    d.a(!background);
                }
            }
        }
    }

    private void e() {
        // The background flag is turned into foreground once, and that value is given to every
        // publisher.
        final boolean foreground = !c;
        for (com.iab.omid.library.bytedance2.adsession.a_2 adSession : com.iab.omid.library.bytedance2.b.a_2.a().b()) {
            adSession.getAdSessionStatePublisher().a(foreground);
        }
    }

    /**
     * Registers this tracker for activity lifecycle callbacks when given the application context.
     */
    public void a(Context context) {
        // A non-application Context registers nothing.
        if (context instanceof ShadowApplication) {
            ((ShadowApplication) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void a(a_2 listener) {
        this.d = listener;
    }

    public void b() {
        b = true;
        // Background state recorded while off is thrown away, and foreground is published.
        c = false;
        e();
    }

    public void c() {
        b = false;
        c = false;
        // After this a new listener must be supplied if notification is wanted again.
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
        // Any started activity means the app is in the foreground.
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
        // Background needs both a non-foreground importance and no focused ad view. For example,
        // importance IMPORTANCE_FOREGROUND gives false straight away, so a(false) follows whatever
        // the loop finds.
        boolean inBackgroundByImportance = d().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        boolean hasFocus = false;
        for (com.iab.omid.library.bytedance2.adsession.a_2 adSession : com.iab.omid.library.bytedance2.b.a_2.a().c()) {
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
