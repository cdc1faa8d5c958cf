/*
 * Reports an activity start to i, with the task's elapsed time, when the task executes.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class ActivityStartedTask extends AnalyticsTask {
    public final ActivityCallbacks callbacks;
    public final ShadowActivity activity;

    public ActivityStartedTask(ActivityCallbacks activityCallbacks, ShadowActivity shadowActivity) {
        super(activityCallbacks.measurement, true);
        this.callbacks = activityCallbacks;
        this.activity = shadowActivity;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc zzcc = this.callbacks.measurement.i;
        // Execution stops with NullPointerException if i is null.
        Preconditions.checkNotNull(zzcc);
        // The activity is wrapped in ObjectWrapper before it is passed on, as in the other
        // lifecycle tasks.
        zzcc.onActivityStarted(new ObjectWrapper<>(this.activity), this.elapsedTime);
    }
}
