/*
 * Turns download-manager events for one book file into user feedback. Progress updates a
 * notification keyed by the task title. When the download ends, that notification is cleared and
 * the task callback gets code 1 for success or 2 for failure.
 */
package com.pelsavo.novel.utils.user;

import com.sm.lib.download.FileDownloadManager;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.file.MyNotificationUtils;

public class BookFileDownloadListener implements FileDownloadManager.FileDownloadListener {
    public final FileDownloadTask task;

    public BookFileDownloadListener(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFail(String error) {
        MyNotificationUtils.get().cancelAll(task.title);
        MyApplication.getInstance().showToast("文件下载失败");
        SmLog.info("xutil====onError=-="+error);
        // Failure still reports a progress of 100 with the task's savePath, so the callback learns
        // the download ended only from code 2.
        task.callback.onUpdate(2,100,task.savePath);
    }

    @Override
    public void onProgressChange(String url, String value) {
        // A value such as "42.7" is truncated to 42 for the notification, and a non-numeric string
        // makes parseFloat throw. Progress reaches only the notification, not the task callback.
        float data = Float.parseFloat(value);
        MyNotificationUtils.get().updateProgress(MyApplication.getInstance(), task.title,(int) data, null);
        SmLog.info("xutil====onLoading=="+data);
    }

    @Override
    public void onSucceed(String url, String savePath, String fileName) {
        MyNotificationUtils.get().cancelAll(task.title);
        task.callback.onUpdate(1,100,task.savePath);
    }
}
