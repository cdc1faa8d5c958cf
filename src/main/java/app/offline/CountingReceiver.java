/*
 * Calls c with the value 3 on the zzatz owner given at construction for every broadcast, whatever
 * its action or extras. While onReceive runs, the delivered context and intent sit in two thread
 * locals. The private handler gets the plugin's ShadowApplication and a copy of the intent
 * instead.
 */
package app.offline;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzatz;
import com.tencent.shadow.core.runtime.PluginPartInfoManager;
import com.tencent.shadow.core.runtime.ShadowApplication;

public final class CountingReceiver extends android.content.BroadcastReceiver {
    /**
     * Set at the start of onReceive and removed in its finally block, so it holds a value on a
     * thread only during a call there.
     */
    public ThreadLocal originalOnReceiveContext = new ThreadLocal();

    public ThreadLocal originalOnReceiveIntent = new ThreadLocal();

    public final zzatz owner;

    public CountingReceiver(zzatz owner) {
        this.owner = owner;
    }

    private void onReceiveShadowContext(Context context, Intent intent) {
        owner.c(3);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            originalOnReceiveContext.set(context);
            originalOnReceiveIntent.set(intent);
            ClassLoader classLoader = getClass().getClassLoader();
            ShadowApplication shadowApplication = PluginPartInfoManager.getPluginInfo(classLoader).application;
            // Copied so that setting the extras loader leaves the intent the system passed in
            // unchanged.
            Intent intentCopy = new Intent(intent);
            intentCopy.setExtrasClassLoader(classLoader);
            onReceiveShadowContext(shadowApplication, intentCopy);
        } finally {
            originalOnReceiveContext.remove();
            originalOnReceiveIntent.remove();
        }
    }
}
