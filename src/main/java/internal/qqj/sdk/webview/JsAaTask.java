/*
 * One object is both the Runnable that decides what to do and the listener the FileDownloadManager
 * reports to. When nothing has to be fetched, opening is posted to the UI thread. Otherwise each
 * progress update is forwarded to the page as an EventBus WebEvent with code 900002.
 */
package internal.qqj.sdk.webview;

import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.sdk.webview.QqjWebViewActivity;
import com.sm.lib.download.FileDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's aa(packName, downloadUrl), on a pool thread: an installed or downloaded app is opened
 * or installed; otherwise its APK is downloaded, the progress going to the page
 * (appDownloadProgress), and installed when done.
 */
public class JsAaTask implements Runnable, FileDownloadManager.FileDownloadListener {
    private final QqjWebViewActivity activity;
    private final String packName;
    private final String downloadUrl;

    public JsAaTask(QqjWebViewActivity activity, String packName, String downloadUrl) {
        this.activity = activity;
        this.packName = packName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        // If either check passes, the download is skipped and open runs directly.
        if (ApkUtils.isApkInstalled(activity, packName) || ApkUtils.isApkDownload(activity, packName)) {
            HandlerManager.getInstance().postUiThread(this::open);
        } else {
            // The page's URL goes through ServerAddress.resolve, and the file is saved as the
            // package name plus ".apk" in the install folder.
            new FileDownloadManager(activity.getApplicationContext(), this)
                    .download(ServerAddress.resolve(downloadUrl), ApkUtils.getApkInstallFolder(activity), packName + ".apk");
        }
    }

    private void open() {
        QqjWebViewActivity.launchOrInstallApp(activity, packName);
    }

    @Override
    public void onProgressChange(String url, String progress) {
        try {
            // Progress arrives as text and is truncated to an int: "42.7" is sent as
            // {"package_name": ..., "progress": 42}.
            JSONObject json = new JSONObject().put("package_name", packName).put("progress", (int) Float.parseFloat(progress));
            EventBus.getDefault().post(new QqjWebViewActivity.WebEvent(900002, json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSucceed(String url, String mimeType, String filePath) {
        open();
    }

    @Override
    public void onFail(String msg) {
    }
}
