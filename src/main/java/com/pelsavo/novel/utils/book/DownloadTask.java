/*
 * Bundles a callback, a target File and a url, and when run builds a FileDownloadManager that
 * saves the url into the file's parent directory under the file's name.
 */
package com.pelsavo.novel.utils.book;

import com.pelsavo.novel.app.MyApplication;
import com.sm.lib.download.FileDownloadManager;

import app.callback.event.FileCallback;

import java.io.File;

/**
 * 下载任务
 */

public final class DownloadTask implements Runnable {
    final FileCallback callback;
    final File file;
    final String url;

    public DownloadTask(FileCallback callback, File file, String url) {
        this.callback = callback;
        this.file = file;
        this.url = url;
    }

    @Override
    public void run() {
        FileDownloadManager dm = new FileDownloadManager(MyApplication.getInstance(), null);
        // The listener is attached before download() starts, so the outcome is reported through
        // this task's callback.
        dm.listener = new DownloadListener(this);
        dm.download(url, file.getParent(), file.getName());
    }
}
