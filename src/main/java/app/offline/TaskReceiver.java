/*
 * Reacts to every broadcast by calling d on the zzary owner given at construction, without looking
 * at the action or extras. onReceive first parks the delivered context and intent in thread
 * locals. It then passes the plugin's ShadowApplication and a copy of the intent, whose extras
 * load through this class's loader, to the private handler.
 */
package app.offline;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzary;
import com.tencent.shadow.core.runtime.PluginPartInfoManager;
import com.tencent.shadow.core.runtime.ShadowApplication;

public final class TaskReceiver extends android.content.BroadcastReceiver {
    public ThreadLocal originalOnReceiveContext = new ThreadLocal();

    public ThreadLocal originalOnReceiveIntent = new ThreadLocal();

    public final zzary owner;

    public TaskReceiver(zzary owner) {
        this.owner = owner;
    }

    private void onReceiveShadowContext(Context context, Intent intent) {
        owner.d();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            originalOnReceiveContext.set(context);
            originalOnReceiveIntent.set(intent);
            ClassLoader classLoader = getClass().getClassLoader();
            ShadowApplication shadowApplication = PluginPartInfoManager.getPluginInfo(classLoader).application;
            Intent intentCopy = new Intent(intent);
            intentCopy.setExtrasClassLoader(classLoader);
            onReceiveShadowContext(shadowApplication, intentCopy);
        } finally {
            // Cleared in finally so that a throw from d or from the plugin lookup leaves no stale
            // values on the thread.
            originalOnReceiveContext.remove();
            originalOnReceiveIntent.remove();
        }
    }
}
