/*
 * Helpers for opening a link in a browser and for reading the host app's version and the running
 * application object. getBrowserIntent finds a browser by asking which activities handle a fixed
 * http URL, then targets the first match or falls back to a plain view intent. The version helpers
 * share getPackageInfo_shadow, which forwards the lookup to the Shadow runtime's
 * PackageManagerInvokeRedirect with this class's class loader.
 */
package com.melrenia.rtb.util

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.tencent.shadow.core.runtime.PackageManagerInvokeRedirect
import com.tencent.shadow.core.runtime.ShadowApplication
import com.tencent.shadow.core.runtime.UriConverter

object CommonUtil {

    private fun getBrowserApp(context: Context): ActivityInfo? {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        val uri = UriConverter.parse("http://www.baidu.com")
        intent.setDataAndType(uri, null)
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT; the first entry
        // in the package manager's order is taken.
        val resolveInfos = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return if (resolveInfos.isNotEmpty()) {
            resolveInfos[0].activityInfo
        } else null
    }

    fun getBrowserIntent(context: Context, uri: Uri): Intent? {
        val activityInfo = getBrowserApp(context)
        return if (activityInfo != null) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            intent.setClassName(activityInfo.packageName, activityInfo.name)
            intent
        } else {
            // With no browser resolved, the intent names no component and the system picks the
            // handler.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            intent
        }
    }

    fun getCurrentApplication(): ShadowApplication? {
        try {
            // Any failure, including a cast failure when the object is not a ShadowApplication or
            // a null result, is caught and yields null.
            return Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null) as ShadowApplication
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun versionCode(context: Context): Int {
        val packageManager = context.packageManager
        // Stays 0 when the package lookup throws NameNotFoundException.
        var versionCode = 0
        try {
            // A null lookup result makes !! throw NullPointerException, which the catch below does
            // not handle; versionName does the same.
            val packInfo: PackageInfo = getPackageInfo_shadow(packageManager, context.packageName, 0)!!
            versionCode = packInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun versionName(context: Context): String? {
        val packageManager = context.packageManager
        var versionName: String? = null
        try {
            val packInfo: PackageInfo = getPackageInfo_shadow(packageManager, context.packageName, 0)!!
            versionName = packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo_shadow(manager: PackageManager?, packageName: String?, flags: Int): PackageInfo? {
        return PackageManagerInvokeRedirect.getPackageInfo(CommonUtil::class.java.classLoader, packageName, flags)
    }
}
