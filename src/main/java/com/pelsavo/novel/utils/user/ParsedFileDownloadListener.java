/*
 * Forwards download events for a file being parsed to the task's ResultCallback as a code, a value
 * and a path. Progress gives 3 with the raw string and an empty path. Success gives 1 with "100"
 * and savePath. Failure shows a toast and gives 2 with "100" and savePath.
 */
package com.pelsavo.novel.utils.user;

import com.sm.lib.download.FileDownloadManager;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.app.MyApplication;

public class ParsedFileDownloadListener implements FileDownloadManager.FileDownloadListener {
    public final ParsedFileDownloadTask task;

    public ParsedFileDownloadListener(ParsedFileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFail(String error) {
        MyApplication.getInstance().showToast("解析失败，请重试");
        SmLog.warn("xutil====onError=-="+error);
        task.callback.onResult(2,"100",task.savePath);
    }

    @Override
    public void onProgressChange(String url, String value) {
        task.callback.onResult(3,value,"");
    }

    @Override
    public void onSucceed(String url, String savePath, String fileName) {
        task.callback.onResult(1,"100",task.savePath);
    }
}
