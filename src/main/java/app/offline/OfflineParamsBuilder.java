/*
 * Carries a ShadowActivity, a zzfen logger and a zzbr work manager utility as settable public
 * fields on a zzebo subclass, with no methods of its own.
 */
package app.offline;

import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.internal.ads.zzebo;
import com.google.android.gms.internal.ads.zzfen;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class OfflineParamsBuilder extends zzebo{
    public ShadowActivity activity;
    public zzfen logger;
    public zzbr workManagerUtil;
}
