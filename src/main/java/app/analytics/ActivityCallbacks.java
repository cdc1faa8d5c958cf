/*
 * Forwards each Shadow activity lifecycle callback to the measurement object: it wraps the
 * activity, and any bundle, in a task object and passes that task to measurement.b. Each task
 * later reads measurement back through its callbacks reference, so every task built here shares
 * this one instance. Only the save-state callback uses a result. It gives a zzbz to the task and
 * copies the bundle that T0(50L) returns into the outgoing state.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.tencent.shadow.core.runtime.ShadowActivityLifecycleCallbacks;

public final class ActivityCallbacks implements ShadowActivityLifecycleCallbacks {
    /**
     * Every task built here reaches the i field through this reference when it executes.
     */
    public final zzef measurement;

    public ActivityCallbacks(zzef zzef) {
        this.measurement = zzef;
    }

    @Override
    public final void onActivityCreated(ShadowActivity activity, Bundle bundle) {
        this.measurement.b(new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(ShadowActivity activity) {
        this.measurement.b(new DestroyOrExposureTask(this, activity));
    }

    @Override
    public final void onActivityPaused(ShadowActivity activity) {
        this.measurement.b(new PauseOrConsentTask(this, activity));
    }

    @Override
    public final void onActivityResumed(ShadowActivity activity) {
        this.measurement.b(new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(ShadowActivity activity, Bundle outState) {
        zzbz zzbz = new zzbz();
        // The zzbz must be handed to the task before T0 is read, because the task and this method
        // work on the same object.
        this.measurement.b(new SaveStateTask(this, activity, zzbz));
        Bundle state = zzbz.T0(50L);
        // A null result leaves outState untouched. Otherwise every key of the returned bundle is
        // merged in, replacing any key of the same name.
        if (state != null) {
            outState.putAll(state);
        }
    }

    @Override
    public final void onActivityStarted(ShadowActivity activity) {
        this.measurement.b(new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(ShadowActivity activity) {
        this.measurement.b(new ActivityStoppedTask(this, activity));
    }
}
