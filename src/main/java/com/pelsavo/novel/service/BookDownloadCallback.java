/*
 * Relays progress, completion and failure of one whole-book download, which DownloadTask starts,
 * as EventBus RecordDetail events keyed by the CRC32 of the target file path. On finish it hands
 * the downloaded path to CacheBookRunnable on a worker thread. On error it restarts the download
 * through the owning DownLocalBookService while that service still has retries left; otherwise it
 * reports failure and stops the service.
 */
package com.pelsavo.novel.service;

import com.renlemex.base.thread.ThreadManager;
import com.pelsavo.novel.utils.ThirdBookDownloadManager;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 下载监听回调
 */
public class BookDownloadCallback implements ThirdBookDownloadManager.BookDownloadListener {
    /**
     * Owning task, which gives access to the service and to the original URL, name and source URL
     * for a retry.
     */
    final DownloadTask task;
    final File file;

    public BookDownloadCallback(DownloadTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void onProgressChanged(String progress) {
        RecordDetail detail = new RecordDetail(20);
        detail.setNote(progress + "%");
        // The name is the same CRC32 key DownloadTask registered for this file, so a listener can
        // match the event to the book.
        detail.setName(MyMd5Utils.crc32(file.getAbsolutePath()));
        EventBus.getDefault().post(detail);
    }

    @Override
    public void onFinish(String path) {
        RecordDetail detail = new RecordDetail(20);
        detail.setNote("净化完成，即将跳转下一页");
        EventBus.getDefault().post(detail);
        // Caching runs off the calling thread; CacheBookRunnable posts its own event when it is
        // done.
        ThreadManager.getInstance().execute(new CacheBookRunnable(this, path));
    }

    @Override
    public void onError(int errCode, String message) {
        int retry = DownLocalBookService.getRetryCount(task.service);
        if (retry > 0) {
            DownLocalBookService.decrementRetryCount(task.service);
            // The key is dropped first so the new DownloadTask does not find it and skip as a
            // duplicate; with the starting count of 5 this allows five restarts, each after the
            // task's delay.
            task.service.removeDownloadKey();
            DownLocalBookService.startDownloadTask(task.service, task.bookUrl, task.bookName, task.fromUrl);
        } else {
            RecordDetail detail = new RecordDetail(20);
            detail.setNote("下载失败");
            detail.setName(MyMd5Utils.crc32(file.getAbsolutePath()));
            EventBus.getDefault().post(detail);
            // Stopping the service runs onDestroy, which removes this download's key.
            task.service.stopSelf();
        }
    }
}
