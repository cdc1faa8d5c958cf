/*
 * Small static helpers for an Android context: reading the app's version code, checking a
 * permission, and sleeping or closing resources while swallowing errors. getVersionCode goes
 * through getPackageInfo_shadow, so the package is resolved by the plugin runtime using this
 * class's class loader rather than by the context's package manager.
 */
package com.welvarix.ssdk.ces.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.shadow.core.runtime.PackageManagerInvokeRedirect;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.zip.ZipFile;

public class SystemUtils {
    /**
     * Every failure is caught and yields 0, including a missing package or a null result; for
     * example, a NameNotFoundException from the lookup returns 0 instead of propagating.
     */
    public static int getVersionCode(Context ctx) {
        int version = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            String packageName = ctx.getPackageName();
            PackageInfo packageInfo = getPackageInfo_shadow(packageManager, packageName, 0);
            version = packageInfo.versionCode;
            return version;
        } catch (Throwable th) {
            return version;
        }
    }

    public static void sleepQuietly(long millisecond) {
        try {
            // An interruption ends the sleep early and is swallowed.
            Thread.sleep(millisecond);
        } catch (Throwable th) {
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Called reflectively so it also works where the method is not linked at compile time
                Method checkSelfPermission = context.getClass().getMethod("checkSelfPermission", String.class);
                Object result = checkSelfPermission.invoke(context, permission);
                // The reflective result is parsed through its string form. Only PERMISSION_GRANTED
                // returns true.
                if (Integer.parseInt(String.valueOf(result)) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                return false;
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        } else if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only IOException is swallowed; a runtime exception thrown by close still reaches the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * When the argument's static type is ZipFile, overload resolution picks this more specific
     * version over the Closeable one; it behaves the same way.
     */
    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException ioe) {
        }
    }

    // The package manager argument is unused; the lookup goes through the plugin runtime's redirect
    public static PackageInfo getPackageInfo_shadow(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return PackageManagerInvokeRedirect.getPackageInfo(SystemUtils.class.getClassLoader(), packageName, flags);
    }
}
