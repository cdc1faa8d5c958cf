/*
 * Sends a screen name and screen class for an activity to i, along with the task's timestamp.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class SetCurrentScreenTask extends AnalyticsTask {
    public final ShadowActivity activity;
    public final String screenName;
    public final String screenClass;
    /**
     * The task reads i from this object at execute time, not at construction.
     */
    public final zzef measurement;

    public SetCurrentScreenTask(zzef zzef, ShadowActivity shadowActivity, String screenName, String screenClass) {
        super(zzef, true);
        this.measurement = zzef;
        this.activity = shadowActivity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc zzcc = this.measurement.i;
        // A null i makes execute throw NullPointerException before any call is made.
        Preconditions.checkNotNull(zzcc);
        // Both names are passed through unchanged, null included.
        zzcc.setCurrentScreen(new ObjectWrapper<>(this.activity), this.screenName, this.screenClass, this.timestamp);
    }
}
