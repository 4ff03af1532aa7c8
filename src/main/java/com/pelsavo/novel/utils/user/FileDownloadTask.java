/*
 * A Runnable that downloads one book file. Each run builds a fresh download manager wired to a
 * BookFileDownloadListener for this task, and that listener later reads the title, callback and
 * savePath stored here.
 */
package com.pelsavo.novel.utils.user;

import com.sm.lib.download.FileDownloadManager;
import com.pelsavo.novel.app.MyApplication;

import app.callback.ProgressCallback;

import java.io.File;

public final class FileDownloadTask implements Runnable {
    public final String title;
    public final ProgressCallback callback;
    public final String savePath;
    public final String url;
    public final  File file;

    public FileDownloadTask(String title, ProgressCallback callback,String savePath,String url,File file) {
        this.title = title;
        this.callback = callback;
        this.savePath = savePath;
        this.file = file;
        this.url = url;
    }

    @Override
    public void run() {
        FileDownloadManager downloadManager = new FileDownloadManager(MyApplication.getInstance(), new BookFileDownloadListener(this));
        // The target directory and file name both come from file, while savePath is only passed
        // back through the callback.
        downloadManager.download(   url,  file.getParent(), file.getName());
    }
}
