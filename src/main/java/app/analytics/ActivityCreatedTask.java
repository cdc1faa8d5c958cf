/*
 * Reports an activity's creation to i, with the elapsed time and a reduced copy of the saved
 * state.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class ActivityCreatedTask extends AnalyticsTask {
    public final ActivityCallbacks callbacks;
    public final Bundle savedState;
    public final ShadowActivity activity;

    public ActivityCreatedTask(ActivityCallbacks activityCallbacks, Bundle bundle, ShadowActivity shadowActivity) {
        super(activityCallbacks.measurement, true);
        this.callbacks = activityCallbacks;
        this.savedState = bundle;
        this.activity = shadowActivity;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle bundle;
        // A null saved state stays null. Otherwise a new bundle is built that holds at most the
        // screen_service entry, and only when its value is a Bundle. For example, a saved state
        // holding that key as a String yields an empty bundle, not null.
        if (this.savedState != null) {
            Bundle filteredState = new Bundle();
            if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.savedState.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    filteredState.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
            bundle = filteredState;
        } else {
            bundle = null;
        }
        zzcc zzcc = this.callbacks.measurement.i;
        // Preconditions.checkNotNull throws NullPointerException when i is null, so no call is
        // made in that case.
        Preconditions.checkNotNull(zzcc);
        zzcc.onActivityCreated(new ObjectWrapper<>(this.activity), bundle, this.elapsedTime);
    }
}
