/*
 * Supplies the plugin runtime with a fixed description of an application's components by
 * implementing its manifest interface. All data sits in private static final fields, filled once
 * by the static initializer when the class is initialized, so every getter is a plain field read
 * with no parsing or lookup. The getters return the same array objects on each call, so all
 * callers share them and an element changed by one caller is seen by the rest. The values cover
 * the application class, package name, theme and component factory, plus one entry list per kind
 * of component.
 */
package com.tencent.shadow.core.manifest_parser;

import cn.lhonor.ctslydbz.R;

public class PluginManifest implements com.tencent.shadow.core.runtime.PluginManifest {
    /**
     * Holds a style resource id taken from the imported R class, not a literal value; it is
     * assigned last in the static initializer, after the component arrays.
     */
    private static final int applicationTheme;
    /**
     * These fields are declared without initializers, so the static block below must assign each
     * of them exactly once; the compiler rejects the class if any of them could be left
     * unassigned.
     */
    private static final com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo[] activities;
    private static final com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo services[];
    private static final com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo receivers[];
    private static final com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo providers[];
    /**
     * The application class is named by a string, so nothing in this class loads or links it.
     */
    private static final String applicationClassName = "com.torvalia.wallpaper.MvsApp";
    /**
     * Each provider authority further down starts with this value followed by a dot, so changing
     * the package name means editing those authorities to match.
     */
    private static final String applicationPackageName = "cn.lhonor.ctslydbz";
    private static final String appComponentFactory = "androidx.core.app.CoreComponentFactory";

    /**
     * Returns the shared array itself rather than a copy, so a caller that edits an element
     * changes what every later caller sees.
     */
    public final com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo[] getActivities() {
        return activities;
    }

    public final com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo[] getServices() {
        return services;
    }

    public final com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo[] getReceivers() {
        return receivers;
    }

    public final com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo[] getProviders() {
        return providers;
    }

    public final String getApplicationClassName() {
        return applicationClassName;
    }

    public final String getApplicationPackageName() {
        return applicationPackageName;
    }

    /**
     * Returns the style id set in the static block, which resolves against the resources compiled
     * with the imported R class.
     */
    public final int getApplicationTheme() {
        return applicationTheme;
    }

    public final String getAppComponentFactory() {
        return appComponentFactory;
    }

    static {
        // Each activity entry pairs a class name with a style id. Entries whose second argument is
        // zero reference no R.style resource, while the billing, exit, splash and both main
        // activities name one; the last two arguments are zero in every entry.
        activities = new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo[]{
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.default_ad.reward.DefaultRewardActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.billing.BillingActivity", R.style.Theme_Wallpaper_Billing, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.db_list_wallpaper.favroties.FavoritesActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.db_list_wallpaper.history.HistoryActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.WallpaperCategoryActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.setting.PolicyActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.search.SearchResultActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.search.SearchActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.detail.WallpaperDetailActivity", 0, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ExitActivity", R.style.Theme_Wallpaper_Exit, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.ui.splash.SplashActivity", R.style.Theme_Splash, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.MainActivity", R.style.Theme_Wallpaper, 0, 0),
                new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.torvalia.wallpaper.MainActivityB", R.style.Theme_Wallpaper, 0, 0),
        };
        // Service entries carry only a class name: two wallpaper services belong to the
        // application's own package tree and the rest come from bundled libraries such as AndroidX
        // WorkManager and Room.
        services = new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo[]{
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("com.torvalia.wallpaper.wallpaper_base.MyWallpaperService1"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("com.torvalia.wallpaper.wallpaper_base.MyWallpaperService2"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("com.google.android.gms.ads.AdService"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("androidx.work.impl.background.systemalarm.SystemAlarmService"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("androidx.work.impl.background.systemjob.SystemJobService"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("androidx.work.impl.foreground.SystemForegroundService"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("androidx.room.MultiInstanceInvalidationService"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("com.google.firebase.components.ComponentDiscoveryService"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("com.google.android.datatransport.runtime.backends.TransportBackendDiscovery"),
                new com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo("com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService"),
        };
        // Receiver entries take a class name and an array of intent action strings, but two
        // entries pass null instead of an array, so code reading the actions has to accept a null
        // list as well as a filled one; for example, the battery-charging proxy lists the
        // power-connected and power-disconnected actions.
        receivers = new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo[]{
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.utils.ForceStopRunnable$BroadcastReceiver", null),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy", new String[]{"android.intent.action.ACTION_POWER_CONNECTED", "android.intent.action.ACTION_POWER_DISCONNECTED"}),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy", new String[]{"android.intent.action.BATTERY_OKAY", "android.intent.action.BATTERY_LOW"}),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy", new String[]{"android.intent.action.DEVICE_STORAGE_LOW", "android.intent.action.DEVICE_STORAGE_OK"}),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", new String[]{"android.net.conn.CONNECTIVITY_CHANGE"}),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.background.systemalarm.RescheduleReceiver", new String[]{"android.intent.action.BOOT_COMPLETED", "android.intent.action.TIME_SET", "android.intent.action.TIMEZONE_CHANGED"}),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver", new String[]{"androidx.work.impl.background.systemalarm.UpdateProxies"}),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("androidx.work.impl.diagnostics.DiagnosticsReceiver", new String[]{"androidx.work.diagnostics.REQUEST_DIAGNOSTICS"}),
                new com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo("com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver", null),
        };

        // Provider entries take a class name, an authority string and a boolean flag, and only the
        // first entry, the file provider, passes true; each authority is the application package
        // name plus a suffix, for example that package followed by .fileProvider.
        providers = new com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo[]{
                new com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo("androidx.core.content.FileProvider", "cn.lhonor.ctslydbz.fileProvider", true),
                new com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo("com.google.android.gms.ads.MobileAdsInitProvider", "cn.lhonor.ctslydbz.mobileadsinitprovider", false),
                new com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo("androidx.startup.InitializationProvider", "cn.lhonor.ctslydbz.androidx-startup", false),
                new com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo("com.google.firebase.provider.FirebaseInitProvider", "cn.lhonor.ctslydbz.firebaseinitprovider", false),
                new com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo("com.squareup.picasso.PicassoProvider", "cn.lhonor.ctslydbz.com.squareup.picasso", false),
        };
        // This and the activity styles read R.style constants, so the imported resource class must
        // define each referenced style or the class does not compile.
        applicationTheme = R.style.Theme_Wallpaper_StatusBarTrans;
    }
}
