/*
 * Runs one chapter download on a worker thread, keeping a single FileDownloadManager per target
 * file path in BookCacheUtils. It either starts a new download or re-points an existing manager's
 * listener to a fresh ChapterDownloadListener built around this task. That listener reads every
 * field back to continue or finish the chain.
 */
package com.pelsavo.novel.utils.book;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.book.download.BookCacheUtils;
import com.sm.lib.download.FileDownloadManager;

import app.callback.event.FileCallback;

import java.io.File;
import java.util.List;

class ChapterDownloadTask implements java.lang.Runnable {

    final File file;
    final String bookId;
    final String chapterNum;
    final String url;
    final List chapters;
    final FileCallback callback;
    /**
     * The loader is shared with every task in the chain and carries the index and isCall flag the
     * listener updates.
     */
    final ReadContentLoads loader;

    ChapterDownloadTask(ReadContentLoads readContentLoads, File file, String bookId, String chapterNum, List chapters, FileCallback callback, String url) {
        loader = readContentLoads;
        this.file = file;
        this.bookId = bookId;
        this.chapterNum = chapterNum;
        this.chapters = chapters;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        boolean isstart = false;
        // Managers are keyed by absolute path, so two tasks for the same file share one manager.
        FileDownloadManager fileDownloadManager = BookCacheUtils.getInstance().getFileDownloadManager(file.getAbsolutePath());
        if (fileDownloadManager == null) {
            isstart = true;
            fileDownloadManager = new FileDownloadManager(MyApplication.getInstance(), null);
            // The manager is cached before download is called, so a task for the same path
            // arriving meanwhile finds it and does not start a second download.
            BookCacheUtils.getInstance().put(file.getAbsolutePath(), fileDownloadManager);
        }
        // The listener is replaced even when the download is already running, so an in-flight
        // download reports to this task's callback and chapter list.
        fileDownloadManager.listener = new ChapterDownloadListener(this);
        if (isstart) {
            fileDownloadManager.download(this.url, file.getParent(), file.getName());
        }
    }

}
