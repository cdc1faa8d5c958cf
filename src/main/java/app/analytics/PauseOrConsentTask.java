/*
 * Carries one of two calls, chosen by the constructor: setting consent through a zzef with a
 * Bundle, or reporting an activity pause through ActivityCallbacks.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class PauseOrConsentTask extends AnalyticsTask {
    // 0: set consent, otherwise: activity paused
    public final int kind;
    /**
     * Holds a zzef when kind is 0 and an ActivityCallbacks otherwise. The casts in execute depend
     * on this pairing.
     */
    public final Object owner;
    public final Object argument;

    public PauseOrConsentTask(zzef zzef, Bundle bundle) {
        super(zzef, true);
        this.kind = 0;
        this.owner = zzef;
        this.argument = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        // Only 0 and 1 are set by the constructors. Any non-zero kind is treated as a pause.
        switch (this.kind) {
            case 0:
                zzcc zzcc = ((zzef) this.owner).i;
                Preconditions.checkNotNull(zzcc);
                // Consent passes timestamp, while the pause path passes elapsedTime.
                zzcc.setConsent((Bundle) this.argument, this.timestamp);
                return;
            default:
                zzcc zzcc2 = ((ActivityCallbacks) this.owner).measurement.i;
                Preconditions.checkNotNull(zzcc2);
                zzcc2.onActivityPaused(new ObjectWrapper<>((ShadowActivity) this.argument), this.elapsedTime);
                return;
        }
    }

    public PauseOrConsentTask(ActivityCallbacks activityCallbacks, ShadowActivity shadowActivity) {
        super(activityCallbacks.measurement, true);
        this.kind = 1;
        this.owner = activityCallbacks;
        this.argument = shadowActivity;
    }
}
