// Stand-in for the Tencent Shadow runtime's PackageManagerInvokeRedirect: asks the app's own PackageManager.
package com.tencent.shadow.core.runtime

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * classLoader is ignored in both lookups, while Shadow uses it to pick the plug-in whose package
 * data to return.
 */
object PackageManagerInvokeRedirect {
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(classLoader: ClassLoader?, packageName: String?, flags: Int): PackageInfo =
        ShadowApplication.running.packageManager.getPackageInfo(packageName ?: ShadowApplication.running.packageName, flags)

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(classLoader: ClassLoader?, packageName: String?, flags: Int): ApplicationInfo =
        ShadowApplication.running.packageManager.getApplicationInfo(packageName ?: ShadowApplication.running.packageName, flags)
}
