/*
 * Opens the system installer for a downloaded APK and reports the install tracking URLs of the ad
 * behind it. installAPK stores the FileInfo and the APK's package name in static fields, sends the
 * API ad's install-start URLs, starts the installer and registers installReceiver once, guarded by
 * GlobalConstants.isRegisterAddPackage. When a matching package-added or package-replaced
 * broadcast arrives, the receiver unregisters itself, clears the flag, reports success through up
 * to three channels depending on the ad data the FileInfo holds, and clears the stored FileInfo.
 * The state is static, so a second installAPK before the broadcast overwrites the first download's
 * FileInfo and expected package.
 */
package com.bravonor.adsdk.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bravonor.adsdk.service.DownloadService;

import java.io.File;

public class install {

    /**
     * installAPK sets it and the receiver reads it; it is reset to null once success has been
     * reported.
     */
    public static FileInfo currentFileInfo;
    public static Context appContext;
    /**
     * Holds the package name read from the APK archive. It is null when the archive cannot be
     * parsed, and then the receiver accepts any added or replaced package.
     */
    private static String expectedPackageName;

    public static BroadcastReceiver getInstallReceiver() {
        return installReceiver;
    }

    public static FileInfo getCurrentFileInfo() {
        return currentFileInfo;
    }

    /**
     * 触发APK安装流程
     * @param context 上下文（Activity/Service等）
     * @param fileParentPath APK文件存放目录
     * @param targetFileInfo 目标文件信息（包含文件名、跟踪地址等）
     */
    public static void installAPK(Context context, String fileParentPath, FileInfo targetFileInfo) {
        // The APK must be at fileParentPath/<fileName>.apk. If it is absent, nothing is stored,
        // tracked or launched.
        File apkFile = new File(fileParentPath, targetFileInfo.getFileName() + ".apk");
        if (!apkFile.exists()) {
            return;
        }

        appContext = context.getApplicationContext();
        currentFileInfo = targetFileInfo;
        PackageInfo archiveInfo = appContext.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        expectedPackageName = archiveInfo != null ? archiveInfo.packageName : null;

        // 发送安装开始跟踪
        if (currentFileInfo != null && currentFileInfo.getAdKjApiItemData() != null
                && currentFileInfo.getAdKjApiItemData().getInststart() != null
                && currentFileInfo.getAdKjApiItemData().getInststart().length > 0) {
            // State 14 is passed unchanged to TrackingUrlSender, the same value used for the API
            // ad's success URLs below.
            TrackingUrlSender.sendUrls(appContext, currentFileInfo.getAdKjApiItemData().getInststart(), 14);
        }

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(appContext,
                    appContext.getApplicationInfo().packageName + ".kj.fileprovider", apkFile);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an Activity,
        // starts the installer.
        appContext.startActivity(installIntent);

        // The flag keeps the receiver from being registered twice, and onReceive clears it when it
        // unregisters.
        if (!GlobalConstants.isRegisterAddPackage) {
            GlobalConstants.isRegisterAddPackage = true;
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            packageFilter.addDataScheme("package");
            appContext.registerReceiver(installReceiver, packageFilter);
        }
    }

    public static BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || getInstallReceiver() == null) {
                return;
            }

            if (intent == null || !(Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))) {
                return;
            }
            String changedPackage = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
            // A broadcast for another package is ignored and the receiver stays registered,
            // waiting for the expected package.
            if (expectedPackageName != null && !expectedPackageName.equals(changedPackage)) {
                return;
            }

            // Unregistering first means only the first matching broadcast reports, and a later
            // install needs another installAPK call to register again.
            context.unregisterReceiver(getInstallReceiver());
            GlobalConstants.isRegisterAddPackage = false;

            if (intent != null && (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))) {
                // 上报 JH 数据的安装成功地址
                if (getCurrentFileInfo() != null && getCurrentFileInfo().getAdJhDataBean() != null
                        && getCurrentFileInfo().getAdJhDataBean().getInstsucc() != null
                        && getCurrentFileInfo().getAdJhDataBean().getInstsucc().length > 0) {
                    // JH success URLs are sent only when the ad's pkgname equals
                    // GlobalConstants.JH_INSTALL_PACKAGENAME.
                    if (GlobalConstants.JH_INSTALL_PACKAGENAME.equals(getCurrentFileInfo().getAdJhDataBean().getPkgname())) {
                        DownloadService.reportInstallSuccess(getCurrentFileInfo().getAdJhDataBean().getInstsucc());
                    }
                }

                // 上报原生广告的安装跟踪地址
                if (getCurrentFileInfo() != null && getCurrentFileInfo().getPengTaiNative() != null
                        && getCurrentFileInfo().getPengTaiNative().getAdmBean() != null
                        && getCurrentFileInfo().getPengTaiNative().getAdmBean().getExt() != null
                        && getCurrentFileInfo().getPengTaiNative().getAdmBean().getExt().getInstalltrackers() != null
                        && getCurrentFileInfo().getPengTaiNative().getAdmBean().getExt().getInstalltrackers().size() > 0) {
                    DownloadService.reportInstallTrackers(getCurrentFileInfo().getPengTaiNative().getAdmBean().getExt().getInstalltrackers());
                }

                // 上报 API 广告的安装成功地址
                if (getCurrentFileInfo() != null && getCurrentFileInfo().getAdKjApiItemData() != null
                        && getCurrentFileInfo().getAdKjApiItemData().getInstsucc() != null
                        && getCurrentFileInfo().getAdKjApiItemData().getInstsucc().length > 0) {
                    TrackingUrlSender.sendUrls(context, getCurrentFileInfo().getAdKjApiItemData().getInstsucc(), 14);
                }

                // Clearing the FileInfo keeps a later broadcast from sending the same success URLs
                // for this download again.
                setCurrentFileInfo(null);
            }
        }
    };

    public static FileInfo setCurrentFileInfo(FileInfo fileInfo) {
        currentFileInfo = fileInfo;
        return fileInfo;
    }
}
