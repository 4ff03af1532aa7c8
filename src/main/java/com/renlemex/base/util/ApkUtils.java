package com.renlemex.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Installed apps and downloaded APKs: the folder downloads go to, whether a package is installed or
 * its APK downloaded, and the intents that install or open it.
 */
public class ApkUtils {

    /**
     * The apk/ folder of the external cache, or of the internal cache when there is none; the app's
     * file provider shares both.
     */
    public static String getApkInstallFolder(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File folder = new File(base, "apk");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the package's APK, named after the package, is in the download folder.
     */
    public static boolean isApkDownload(Context context, String packageName) {
        return new File(getApkInstallFolder(context), packageName + ".apk").isFile();
    }

    /**
     * Whether the app of this package can be opened: true when it is installed.
     */
    public static boolean installApk(Context context, String packageName) {
        return isApkInstalled(context, packageName);
    }

    public static void startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static Intent getInstallApkIntent(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".qqj.fileprovider", apkFile)
                : Uri.fromFile(apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
