/*
 * Runs app downloads as a started service. onStartCommand reads the FileInfo extra, then starts a
 * download thread for ACTION_START or calls install.installAPK for ACTION_INSTALL. The thread
 * copies the URL's bytes into fileName + ".apk" under the bravonor folder of the app's external
 * files directory, and posts each new whole percent to the notifier on the main thread. On success
 * it shows the completion notification and calls installAPK. On any exception it deletes the
 * partial file and shows the failure notification. The static report methods pass tracking URLs to
 * TrackingUrlSender with the type codes 14 and 12.
 */
package com.bravonor.adsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bravonor.adsdk.Utils.DownloadNotifier;
import com.bravonor.adsdk.Utils.TrackingUrlSender;
import com.bravonor.adsdk.Utils.install;
import com.bravonor.adsdk.bean.FileInfo;
import com.renlemex.base.http.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads an ad's app (ACTION_START) with its progress in a notification, then offers it for
 * install (ACTION_INSTALL, also from the finished notification).
 */
public class DownloadService extends Service {
    /**
     * Every notifier call goes through this handler, so it runs on the main thread and never on a
     * download thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadNotifier notifier;

    @Override
    public void onCreate() {
        super.onCreate();
        notifier = new DownloadNotifier(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent, a missing extra or an unknown action ends the call with nothing done.
        FileInfo fileInfo = intent == null ? null : (FileInfo) intent.getSerializableExtra("fileInfo");
        if (fileInfo != null && "ACTION_START".equals(intent.getAction())) {
            start(fileInfo);
        } else if (fileInfo != null && "ACTION_INSTALL".equals(intent.getAction())) {
            install.installAPK(this, dir().getPath(), fileInfo);
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, so
        // an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private File dir() {
        File dir = new File(getExternalFilesDir(null), "bravonor");
        // mkdirs does nothing when the folder already exists, so dir() can be called before every
        // use.
        dir.mkdirs();
        return dir;
    }

    private void start(final FileInfo fileInfo) {
        // Each start gets its own thread, so several downloads can run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(dir(), fileInfo.getFileName() + ".apk");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.resolve(fileInfo.getUrl())).openConnection();
                    // getContentLength returns -1 when the server sends no length; the total > 0
                    // check below then keeps the percent at 0.
                    long total = conn.getContentLength();
                    long read = 0;
                    // -1 is never a computed percent, so the first chunk always posts an update.
                    int shown = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            read += n;
                            // The division uses long arithmetic before the int cast, so large
                            // files do not overflow. For example, 4,500,000 of 9,000,000 bytes
                            // gives 450,000,000 / 9,000,000 = 50.
                            final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            // An update is posted only when the whole percent changes, not once
                            // per 8 KB chunk, which keeps the number of notification updates low.
                            if (percent != shown) {
                                shown = percent;
                                // Copied into a final local so the lambda can capture the current
                                // count.
                                final long done = read;
                                main.post(() -> notifier.showProgress(percent, percent, done, fileInfo));
                            }
                        }
                    }
                    // Runs only after the try-with-resources has closed both streams, so the file
                    // is fully written before the install is offered.
                    main.post(() -> {
                        notifier.showDownloadComplete(fileInfo);
                        install.installAPK(DownloadService.this, dir().getPath(), fileInfo);
                    });
                } catch (Exception e) {
                    // Removes the partial apk so no broken file stays under that name.
                    apk.delete();
                    main.post(() -> notifier.showDownloadFailed(fileInfo));
                }
            }
        }).start();
    }

    /** The install-success reports of a JH ad. */
    public static void reportInstallSuccess(String[] urls) {
        TrackingUrlSender.sendUrls(install.appContext, urls, 14);
    }

    /** The install reports of a pt ad. */
    public static void reportInstallTrackers(List<String> urls) {
        // The list is turned into an array because sendUrls takes String[].
        TrackingUrlSender.sendUrls(install.appContext, urls.toArray(new String[0]), 12);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }
}
