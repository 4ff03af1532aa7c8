/*
 * Reports a FileDownloadManager result back to the DownloadTask that started it. On success the
 * task's own target File, not the manager's filePath, goes to callback.onFile. On failure the
 * entry for that file's absolute path is removed from BookCacheUtils before callback.onPath
 * receives the failure text, so onPath carries a message here rather than a path.
 */
package com.pelsavo.novel.utils.book;

import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.utils.book.download.BookCacheUtils;
import com.sm.lib.download.FileDownloadManager;

public class DownloadListener implements FileDownloadManager.FileDownloadListener {
    private final DownloadTask task;

    public DownloadListener(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void onProgressChange(String fileName, String progress) {
    }

    @Override
    public void onSucceed(String fileUrl, String filePath, String fileName) {
        if (null != task.callback) {
            task.callback.onFile(task.file);
        }
    }

    @Override
    public void onFail(String failInfo) {
        BookCacheUtils.getInstance().remove(task.file.getAbsolutePath());
        if (null != task.callback) {
            task.callback.onPath(failInfo);
        }
        SmLog.info("=下载失败==" + failInfo);
    }
}
