/*
 * Turns every broadcast into a deferred call. onReceive copies the intent with this class's loader
 * for extras and looks up the plugin's ShadowApplication. The private handler then ignores both
 * arguments and posts onBroadcastReceived to the owner's Handler. The delivered context and intent
 * are held in thread locals only during onReceive.
 */
package app.offline;

import android.content.Context;
import android.content.Intent;

import com.tencent.shadow.core.runtime.PluginPartInfoManager;
import com.tencent.shadow.core.runtime.ShadowApplication;

public final class PostingReceiver extends android.content.BroadcastReceiver {
    public ThreadLocal originalOnReceiveContext = new ThreadLocal();

    public ThreadLocal originalOnReceiveIntent = new ThreadLocal();

    public final BroadcastListener owner;

    public PostingReceiver(BroadcastListener owner) {
        this.owner = owner;
    }

    private void onReceiveShadowContext(Context context, Intent intent) {
        // The callback runs as a separate message on the handler's thread, not inside onReceive,
        // so it cannot read the values in the thread locals.
        owner.handler.post(() -> owner.onBroadcastReceived());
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
            originalOnReceiveContext.remove();
            originalOnReceiveIntent.remove();
        }
    }
}
