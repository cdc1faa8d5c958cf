/*
 * Watches broadcasts for the audio-becoming-noisy action and, on a match, posts this receiver to
 * the given Handler so that run executes on that handler's thread. Delivery has the same shape as
 * the other receivers. The raw context and intent are parked in thread locals for the call. Then a
 * copy of the intent, with this class's loader for extras, is passed along with the plugin's
 * ShadowApplication.
 */
package app.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import com.google.android.gms.internal.ads.zzhl;
import com.tencent.shadow.core.runtime.PluginPartInfoManager;
import com.tencent.shadow.core.runtime.ShadowApplication;

public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
    public ThreadLocal originalOnReceiveContext = new ThreadLocal();

    public ThreadLocal originalOnReceiveIntent = new ThreadLocal();

    public final Handler handler;

    public final zzhl listener;

    public NoisyAudioReceiver(Handler handler, NoisyAudioListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    private void onReceiveShadowContext(Context context, Intent intent) {
        // Any other action, or a null one, falls through with nothing posted; calling equals on
        // the constant needs no null check.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            handler.post(this);
        }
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

    @Override
    public final void run() {
    }
}
