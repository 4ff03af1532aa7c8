/*
 * A Runnable that downloads one file for parsing. Each run creates a new download manager bound to
 * a ParsedFileDownloadListener for this task, then downloads url into file's parent directory
 * under file's name.
 */
package com.pelsavo.novel.utils.user;

import com.sm.lib.download.FileDownloadManager;
import com.pelsavo.novel.app.MyApplication;

import app.callback.ResultCallback;

import java.io.File;

public final class ParsedFileDownloadTask implements Runnable {
    public final ResultCallback callback;
    /**
     * Not used for the download itself; the listener only passes it back through the callback.
     */
    public final String savePath;
    public final String url;
    public final  File file;

    public ParsedFileDownloadTask(ResultCallback callback, String savePath, String url, File file) {
        this.callback = callback;
        this.savePath = savePath;
        this.file = file;
        this.url = url;
    }

    @Override
    public void run() {
        FileDownloadManager downloadManager = new FileDownloadManager(MyApplication.getInstance(), new ParsedFileDownloadListener(this));
        downloadManager.download(   url,  file.getParent(), file.getName());
    }
}
