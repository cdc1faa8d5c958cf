/*
 * Carries one of two calls, chosen by the constructor: ending an ad unit exposure through a zzef,
 * or reporting an activity destroy through ActivityCallbacks.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class DestroyOrExposureTask extends AnalyticsTask {
    // 0: end ad unit exposure, otherwise: activity destroyed
    public final int kind;
    /**
     * Holds a zzef when kind is 0 and an ActivityCallbacks otherwise. execute casts to match, so
     * the two constructors must keep this pairing.
     */
    public final Object owner;
    /**
     * Holds the ad unit String when kind is 0 and the ShadowActivity otherwise.
     */
    public final Object argument;

    public DestroyOrExposureTask(zzef zzef, String str) {
        super(zzef, true);
        this.kind = 0;
        this.owner = zzef;
        this.argument = str;
    }

    @Override
    public final void execute() throws RemoteException {
        // Only 0 and 1 are ever set. Any value other than 0 takes the destroy path.
        switch (this.kind) {
            case 0:
                zzcc zzcc = ((zzef) this.owner).i;
                Preconditions.checkNotNull(zzcc);
                // Both paths pass elapsedTime.
                zzcc.endAdUnitExposure((String) this.argument, this.elapsedTime);
                return;
            default:
                zzcc zzcc2 = ((ActivityCallbacks) this.owner).measurement.i;
                Preconditions.checkNotNull(zzcc2);
                zzcc2.onActivityDestroyed(new ObjectWrapper<>((ShadowActivity) this.argument), this.elapsedTime);
                return;
        }
    }

    public DestroyOrExposureTask(ActivityCallbacks activityCallbacks, ShadowActivity shadowActivity) {
        super(activityCallbacks.measurement, true);
        this.kind = 1;
        this.owner = activityCallbacks;
        this.argument = shadowActivity;
    }
}
