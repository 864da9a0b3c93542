/*
 * Checks whether another app is installed by asking the package manager for its package info; a
 * missing package throws, and that is reported as false.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {

    // Whether the app with this package is installed.
    public static boolean isAvailable(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
