/*
 * Keeps the last HDMI audio output status in a static field and reports it only when a_2.a() gives
 * the CTV device category. a(Context) registers a receiver for HDMI audio plug broadcasts. Each
 * broadcast is redirected to the plugin's ShadowApplication, found through the receiver's class
 * loader, with a copied intent whose extras load through that loader. The handler then maps the
 * plug state onto the stored status.
 */
package com.iab.omid.library.applovin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.iab.omid.library.applovin.adsession.DeviceCategory;
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;
import com.tencent.shadow.core.runtime.PluginPartInfoManager;
import com.tencent.shadow.core.runtime.ShadowApplication;

public class e_2 {
    private static OutputDeviceStatus a = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus a() {
        // For any category other than CTV, UNKNOWN is returned whatever value is stored.
        if (a_2.a() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        } else {
            return a;
        }
    }

    /**
     * Returns its argument so a caller can set and use the status in one expression.
     */
    public static OutputDeviceStatus a(OutputDeviceStatus status) {
        e_2.a = status;
        return status;
    }

    public static void a(Context context) {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        context.registerReceiver(new BroadcastReceiver() {
            // These hold the system's context and intent only for the length of one onReceive
            // call.
            public ThreadLocal originalOnReceiveContext = new ThreadLocal();
            public ThreadLocal originalOnReceiveIntent = new ThreadLocal();

            private void onReceiveShadowContext(Context context, Intent intent) {
                if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
                    // A plug state of 0 gives NOT_DETECTED and 1 gives UNKNOWN. A missing extra
                    // reads as -1 and, like any other value, leaves the status unchanged.
                    if (intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1) == 0) {
                        e_2.a(OutputDeviceStatus.NOT_DETECTED);
                    } else if (intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1) == 1) {
                        e_2.a(OutputDeviceStatus.UNKNOWN);
                    }
                }
            }

            // Forwards the broadcast to the plugin's application context with the plugin class loader.
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    originalOnReceiveContext.set(context);
                    originalOnReceiveIntent.set(intent);
                    // The anonymous receiver is loaded by the plugin's class loader, which is the
                    // key for finding the plugin's application.
                    ClassLoader classLoader = getClass().getClassLoader();
                    ShadowApplication shadowApplication = PluginPartInfoManager.getPluginInfo(classLoader).application;
                    // The copy lets the extras class loader be set without touching the intent the
                    // system delivered.
                    Intent shadowIntent = new Intent(intent);
                    shadowIntent.setExtrasClassLoader(classLoader);
                    onReceiveShadowContext(shadowApplication, shadowIntent);
                } finally {
                    // Cleared in finally so a thrown exception cannot leave stale values on the
                    // thread.
                    originalOnReceiveContext.remove();
                    originalOnReceiveIntent.remove();
                }
            }
        }, intentFilter);
    }
}
