/*
 * Routes a tapped house ad. handleClick drops incomplete clicks, sends the download jump type to
 * download, and posts every other ad on EventBus as a JSON object with its jump type and URL.
 * download fetches the APK on a background thread while FloatDialogManager's badge shows progress
 * and offers pause and resume. When the download succeeds, install opens the system installer
 * through the app's FileProvider.
 */
package sdk.sm.ad.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.renlemex.ad.bean.TheData;
import com.sm.lib.download.FileDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import ad.popup.AdEventReporter;
import ad.popup.AdInfo2;
import ad.popup.DownloadFloatDialog;
import ad.popup.FloatDialogManager;

/**
 * Opens a house ad that was tapped. A download ad (jump type "4") fetches its APK with the floating
 * download badge showing progress, pause and resume; every other ad is handed to the app as the
 * "novel_callback_ad_click" event, which opens the book or page it names.
 */
public class AdClickManager {

    public static final String JUMP_TYPE_DOWNLOAD = "4";

    /**
     * Created lazily; getInstance is synchronized so two threads cannot each build their own
     * instance.
     */
    public static AdClickManager instance;

    public static synchronized AdClickManager getInstance() {
        if (instance == null) {
            instance = new AdClickManager();
        }
        return instance;
    }

    public void handleClick(Activity activity, AdInfo2 adInfo) {
        if (activity == null || adInfo == null || TextUtils.isEmpty(adInfo.getJumpUrl())) {
            return;
        }
        // Comparing from the constant's side means a null jump type falls through to the event
        // path instead of throwing.
        if (JUMP_TYPE_DOWNLOAD.equals(adInfo.getJumpType())) {
            download(activity, adInfo);
            return;
        }
        try {
            // JSONObject.put declares JSONException; if it is thrown, no event is posted.
            JSONObject data = new JSONObject();
            data.put("jump_type", adInfo.getJumpType());
            data.put("jump_url", adInfo.getJumpUrl());
            EventBus.getDefault().post(new TheData("novel_callback_ad_click", data.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Downloads the ad's APK while the badge shows it; the badge's button pauses and resumes. */
    public void download(Activity activity, final AdInfo2 adInfo) {
        // The listener and installer hold the application context, so the download running in the
        // background does not keep the activity alive.
        final Context context = activity.getApplicationContext();
        final String url = adInfo.getJumpUrl();
        // getExternalCacheDir returns null when shared storage is unavailable; the app's internal
        // cache directory is used then.
        final File folder = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "apk");
        // Package "com.example.app" gives "com.example.app.apk"; without a package name the URL's
        // hashCode is used, which can be negative, e.g. "-12345.apk".
        final String fileName = (TextUtils.isEmpty(adInfo.getPackageName()) ? String.valueOf(url.hashCode()) : adInfo.getPackageName()) + ".apk";
        final FileDownloadManager manager = new FileDownloadManager(context, new FileDownloadManager.FileDownloadListener() {
            @Override
            public void onProgressChange(String downloadUrl, String progress) {
                // Progress arrives as text and the cast truncates it, e.g. "42.7" becomes 42.
                FloatDialogManager.getInstance().updateProgress(downloadUrl, (int) Float.parseFloat(progress));
            }

            @Override
            public void onSucceed(String downloadUrl, String mimeType, String filePath) {
                // The badge is set to 100 on success, whatever the last progress value was.
                FloatDialogManager.getInstance().updateProgress(downloadUrl, 100);
                AdEventReporter.reportDownloadProgress(100, adInfo, context);
                install(context, filePath, mimeType);
                // install catches its own failures, so this report is sent whether or not the
                // installer opened.
                AdEventReporter.reportDownloadInstall(1, adInfo, context);
            }

            @Override
            public void onFail(String msg) {
                // A progress of -1 marks the failed download.
                AdEventReporter.reportDownloadProgress(-1, adInfo, context);
            }
        });
        // One Runnable serves the first start and every resume, so each uses the same URL, folder
        // and file name.
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                manager.download(url, folder.getAbsolutePath(), fileName);
            }
        };
        FloatDialogManager.getInstance().show(activity, adInfo, new DownloadFloatDialog.DownloadControl() {
            @Override
            public void stop() {
                manager.stop();
            }

            @Override
            public void play() {
                // Resume starts a fresh thread running the same download call.
                new Thread(start).start();
            }
        });
        // 0 is reported before the download thread starts.
        AdEventReporter.reportDownloadProgress(0, adInfo, context);
        new Thread(start).start();
    }

    public void install(Context context, String filePath, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority, the package name plus ".qqj.fileprovider", must match a FileProvider
        // declared for the app, and the file must lie in a path that provider shares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".qqj.fileprovider", new File(filePath));
        // The package-archive type makes the system open its installer for the file.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a non-activity context, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
