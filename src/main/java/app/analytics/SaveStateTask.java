/*
 * Carries one of two calls, chosen by the constructor, and both deliver into the given zzbz. Kind
 * 0 asks for the maximum user properties for a String. The other kind reports an activity's
 * save-instance-state through ActivityCallbacks. The caller keeps the same zzbz and reads from it
 * afterwards.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class SaveStateTask extends AnalyticsTask {
    // 0: max user properties query, otherwise: activity save instance state
    public final int kind;
    /**
     * Holds a zzef when kind is 0 and an ActivityCallbacks otherwise. execute casts to match.
     */
    public final Object owner;
    /**
     * Shared with the caller. Both execute paths pass it to i, and kind 0 also uses it in
     * onFailure.
     */
    public final zzbz result;
    public final Object argument;

    public SaveStateTask(zzef zzef, String str, zzbz zzbz) {
        super(zzef, true);
        this.kind = 0;
        this.owner = zzef;
        this.argument = str;
        this.result = zzbz;
    }

    @Override
    public final void onFailure() {
        // Only kind 0 reacts to failure, by passing null to result.k1. The save-state path leaves
        // result as it is.
        switch (this.kind) {
            case 0:
                this.result.k1(null);
                return;
            default:
                return;
        }
    }

    public SaveStateTask(ActivityCallbacks activityCallbacks, ShadowActivity shadowActivity, zzbz zzbz) {
        super(activityCallbacks.measurement, true);
        this.kind = 1;
        this.owner = activityCallbacks;
        this.argument = shadowActivity;
        this.result = zzbz;
    }

    @Override
    public final void execute() throws RemoteException {
        // The constructors set only 0 or 1. Any other value would take the save-state path.
        switch (this.kind) {
            case 0:
                zzcc zzcc = ((zzef) this.owner).i;
                Preconditions.checkNotNull(zzcc);
                zzcc.getMaxUserProperties((String) this.argument, this.result);
                return;
            default:
                zzcc zzcc2 = ((ActivityCallbacks) this.owner).measurement.i;
                Preconditions.checkNotNull(zzcc2);
                // Unlike the kind 0 call, this one also passes elapsedTime.
                zzcc2.onActivitySaveInstanceState(new ObjectWrapper<>((ShadowActivity) this.argument), this.result, this.elapsedTime);
                return;
        }
    }
}
