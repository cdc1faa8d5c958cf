/*
 * Stores the last device volume and passes it to each element of a().a(), and links the foreground
 * monitor from b_2.g() to TreeWalker. c() builds one shared instance on first use. a(Context) must
 * run before d() or e(), because both call methods on d, which it creates. d() registers this as
 * listener, arms the monitor, calls TreeWalker h() and d.c(); e() calls j(), f() and d.d().
 */
package com.iab.omid.library.applovin.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.applovin.walking.TreeWalker;

public class h_2 implements com.iab.omid.library.applovin.devicevolume.c_2, d_2.a_2 {

    private c_2 e;

    private final com.iab.omid.library.applovin.devicevolume.e_2 b;
    private final com.iab.omid.library.applovin.devicevolume.b_2 c;

    private com.iab.omid.library.applovin.devicevolume.d_2 d;

    private static h_2 f;

    private float a = 0f;

    public h_2(com.iab.omid.library.applovin.devicevolume.e_2 sourceFactory, com.iab.omid.library.applovin.devicevolume.b_2 monitorFactory) {
        this.b = sourceFactory;
        this.c = monitorFactory;
    }

    private c_2 a() {
        // c_2.c() is fetched once and reused.
        if (e == null) {
            e = c_2.c();
        }
        return e;
    }

    public static h_2 c() {
        if (f == null) {
            com.iab.omid.library.applovin.devicevolume.b_2 monitorFactory = new com.iab.omid.library.applovin.devicevolume.b_2();
            com.iab.omid.library.applovin.devicevolume.e_2 sourceFactory = new com.iab.omid.library.applovin.devicevolume.e_2();
            f = new h_2(sourceFactory, monitorFactory);
        }
        return f;
    }

    @Override
    public void a(float volume) {
        // Stored before fanning out, so b() returns the latest volume.
        this.a = volume;
        for (com.iab.omid.library.applovin.adsession.a_2 adSession : a().a()) {
            adSession.getAdSessionStatePublisher().a(volume);
        }
    }

    public float b() {
        return a;
    }

    public void a(Context context) {
        com.iab.omid.library.applovin.devicevolume.a_2 config = c.a();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        d = b.a(new Handler(), context, config, this);
    }

    public void d() {
        ((d_2) b_2.g()).a(this);
        ((d_2) b_2.g()).e();
        TreeWalker.getInstance().h();
        d.c();
    }

    public void e() {
        TreeWalker.getInstance().j();
        ((d_2) b_2.g()).f();
        d.d();
    }

    @Override
    public void a(boolean inForeground) {
        // Foreground calls TreeWalker h(), and background calls g().
        if (inForeground) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }
    }
}
