/*
 * Immutable holder of eight values, read back through the accessors a to h that it overrides from
 * zzebp, with toString, equals and hashCode built from all eight. Only adOverlay may be null;
 * those three methods dereference every other field directly.
 */
package app.offline;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebp;
import com.google.android.gms.internal.ads.zzfen;
import com.tencent.shadow.core.runtime.ShadowActivity;

public final class OfflineUtilsParams extends zzebp {
  public final ShadowActivity activity;
  public final zzl adOverlay;
  public final zzdqc csiReporter;
  public final zzebc databaseManager;
  public final zzfen logger;
  public final String gwsQueryId;
  public final String uri;
  public final zzbr workManagerUtil;

  @Override
  public final ShadowActivity a() {
    return this.activity;
  }

  @Override
  public final zzl b() {
    return this.adOverlay;
  }

  /**
   * c and d return workManagerUtil and csiReporter, the reverse of the order in which the
   * constructor takes those two.
   */
  @Override
  public final zzbr c() {
    return this.workManagerUtil;
  }

  @Override
  public final zzdqc d() {
    return this.csiReporter;
  }

  @Override
  public final zzebc e() {
    return this.databaseManager;
  }

  @Override
  public final zzfen f() {
    return this.logger;
  }

  @Override
  public final String g() {
    return this.gwsQueryId;
  }

  @Override
  public final String h() {
    return this.uri;
  }

  /**
   * The two Strings come last, gwsQueryId before uri; since they share a type, swapping them at a
   * call site compiles but breaks equality against the intended values.
   */
  public OfflineUtilsParams(
      ShadowActivity activity,
      zzl adOverlay,
      zzbr workManagerUtil,
      zzebc databaseManager,
      zzdqc csiReporter,
      zzfen logger,
      String gwsQueryId,
      String uri) {
    this.activity = activity;
    this.adOverlay = adOverlay;
    this.workManagerUtil = workManagerUtil;
    this.databaseManager = databaseManager;
    this.csiReporter = csiReporter;
    this.logger = logger;
    this.gwsQueryId = gwsQueryId;
    this.uri = uri;
  }

  @Override
  public final String toString() {
    String activityText = this.activity.toString();
    // String.valueOf is used because adOverlay may be null and then gives the text "null"; the
    // other fields would throw NullPointerException here if null.
    String adOverlayText = String.valueOf(this.adOverlay);
    String workManagerUtilText = this.workManagerUtil.toString();
    String databaseManagerText = this.databaseManager.toString();
    String csiReporterText = this.csiReporter.toString();
    String loggerText = this.logger.toString();
    String gwsQueryId = this.gwsQueryId;
    String uri = this.uri;
    // Capacity is the field lengths plus 128 for the fixed labels, which add up to 126 characters,
    // so the builder need not grow; String.valueOf keeps a null string field from throwing in the
    // estimate.
    StringBuilder sb =
        new StringBuilder(
            activityText.length()
                + 128
                + adOverlayText.length()
                + workManagerUtilText.length()
                + databaseManagerText.length()
                + csiReporterText.length()
                + loggerText.length()
                + String.valueOf(gwsQueryId).length()
                + String.valueOf(uri).length());
    sb.append("OfflineUtilsParamsBuilder{activity=");
    sb.append(activityText);
    sb.append(", adOverlay=");
    sb.append(adOverlayText);
    sb.append(", workManagerUtil=");
    sb.append(workManagerUtilText);
    sb.append(", databaseManager=");
    sb.append(databaseManagerText);
    sb.append(", csiReporter=");
    sb.append(csiReporterText);
    sb.append(", logger=");
    sb.append(loggerText);
    sb.append(", gwsQueryId=");
    sb.append(gwsQueryId);
    sb.append(", uri=");
    sb.append(uri);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof zzebp) {
      zzebp other = (zzebp) obj;
      // Reads the other side through its accessors, so any zzebp, not only this class, can compare
      // equal.
      if (this.activity.equals(other.a())) {
        zzl adOverlay = this.adOverlay;
        // A null adOverlay equals only a null one; every other field uses its own equals.
        if ((adOverlay == null ? other.b() == null : adOverlay.equals(other.b()))
            && this.workManagerUtil.equals(other.c())
            && this.databaseManager.equals(other.e())
            && this.csiReporter.equals(other.d())
            && this.logger.equals(other.f())
            && this.gwsQueryId.equals(other.g())
            && this.uri.equals(other.h())) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field folds in as h = (h ^ fieldHash) * 1000003, starting from activity and ending with
    // uri unmultiplied; a null adOverlay adds 0, matching equals, and int overflow simply wraps.
    int hashCode = (this.activity.hashCode() ^ 1000003) * 1000003;
    zzl adOverlay = this.adOverlay;
    return ((((((((((((hashCode ^ (adOverlay == null ? 0 : adOverlay.hashCode())) * 1000003)
                            ^ this.workManagerUtil.hashCode())
                        * 1000003)
                    ^ this.databaseManager.hashCode())
                * 1000003)
            ^ this.csiReporter.hashCode())
        * 1000003)
            ^ this.logger.hashCode())
        * 1000003)
            ^ this.gwsQueryId.hashCode())
        * 1000003)
            ^ this.uri.hashCode();
  }
}
