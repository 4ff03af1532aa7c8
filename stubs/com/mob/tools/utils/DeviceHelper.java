// Stand-in for the Mob SDK (not served by any registry).
package com.mob.tools.utils;

import android.content.Context;
import android.os.Build;

/**
 * Reads the package name, app version and build fields from Android, and makes a new object on
 * each getInstance call.
 */
public class DeviceHelper {
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context;
    }

    public static DeviceHelper getInstance(Context context) {
        return new DeviceHelper(context);
    }

    public String getPackageName() {
        return context == null ? null : context.getPackageName();
    }

    public String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Signatures and device identifiers are not read here. */
    public String getSignMD5() {
        return null;
    }

    public String getDeviceKey() {
        return null;
    }

    public String getIMEI() {
        return null;
    }

    public String getSimSerialNumber() {
        return null;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public int getOSVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getMIUIVersion() {
        return null;
    }
}
