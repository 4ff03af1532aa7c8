package com.pelsavo.novel.utils.file;

import android.content.Context;

import com.renlemex.base.util.ApkUtils;
import com.sm.lib.download.FileDownloadManager;

/**
 * Downloads a file into the app's APK folder as "name.apk" on a worker thread; the listener hears
 * the progress and the end on the main thread.
 */
public class DownloadFileUtil {
    private static final DownloadFileUtil INSTANCE = new DownloadFileUtil();

    public static DownloadFileUtil getInstance() {
        return INSTANCE;
    }

    public void downloadFile(int type, Context context, final String url, final String name,
                             FileDownloadManager.FileDownloadListener listener) {
        final FileDownloadManager manager = new FileDownloadManager(context.getApplicationContext(), listener);
        final String folder = ApkUtils.getApkInstallFolder(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.download(url, folder, name + ".apk");
            }
        }).start();
    }
}
