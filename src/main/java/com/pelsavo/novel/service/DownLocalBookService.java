/*
 * Service that downloads whole books as text files, each start intent giving a URL, name and
 * source URL. Each request runs as a DownloadTask on the ThreadManager pool; the task registers
 * the book's key in BookFromUtils' name set and stores it here, and BookDownloadCallback calls the
 * static helpers to restart a failed download while retryCount stays above zero. On destroy, and
 * before each restart, the stored key is removed from that set.
 */
package com.pelsavo.novel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renlemex.base.thread.ThreadManager;
import com.pelsavo.novel.utils.book.BookFromUtils;

public class DownLocalBookService extends Service {

    /**
     * Key of the most recently started download; each task overwrites it, so only the latest key
     * is removed.
     */
    public String downloadKey;
    /**
     * Restarts left for failed downloads; this one count is shared by every download this service
     * instance runs.
     */
    public int retryCount = 5;

    public static String getDownloadKey(DownLocalBookService service) {
        return service.downloadKey;
    }

    public static String setDownloadKey(DownLocalBookService service, String key) {
        service.downloadKey = key;
        return key;
    }

    public static int getRetryCount(DownLocalBookService service) {
        return service.retryCount;
    }

    /**
     * Pre-decrement returns the new value: 5 gives 4, and after five calls the count is 0 and
     * errors stop retrying.
     */
    public static int decrementRetryCount(DownLocalBookService service) {
        return --service.retryCount;
    }

    public static void startDownloadTask(DownLocalBookService service, String url, String name, String fromUrl) {
        service.startDownload(url, name, fromUrl);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a restart by the system, starts nothing.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        String bookUrl = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        String fromUrl = intent.getStringExtra("fromUrl");
        startDownload(bookUrl, name, fromUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeDownloadKey();
    }

    public final void startDownload(String url, String name, String fromUrl) {
        // Returns at once; the task waits and downloads on a pool thread.
        ThreadManager.getInstance().execute(new DownloadTask(this, name, url, fromUrl));
    }

    public final void removeDownloadKey() {
        // Exceptions from removing the key are printed and ignored, so onDestroy and a retry
        // continue.
        try {
            if (!TextUtils.isEmpty(downloadKey)) {
                BookFromUtils.getInstance().getNames().remove(downloadKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
