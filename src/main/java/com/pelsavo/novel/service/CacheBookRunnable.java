/*
 * Runs after a book download finishes: it builds the cache for the downloaded text through
 * TxtBookUtils, using the service's application context and the task's source URL, then posts a
 * RecordDetail event whose note is the CRC32 of the path, so listeners learn that caching is done.
 */
package com.pelsavo.novel.service;

import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

/**
 * 书籍下载完成后进行缓存
 */
public class CacheBookRunnable implements Runnable {
    private final BookDownloadCallback callback;
    private final String path;

    public CacheBookRunnable(BookDownloadCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        // Blocks this worker thread until caching returns; the event below is only posted
        // afterwards.
        TxtBookUtils.getInstance().onBackgroundCacheBook(callback.task.service.getApplicationContext(), path, callback.task.fromUrl);
        RecordDetail detail = new RecordDetail(21);
        detail.setNote(MyMd5Utils.crc32(path));
        EventBus.getDefault().post(detail);
    }
}
