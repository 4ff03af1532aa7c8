/*
 * Handles the outcome of one chapter file download and keeps a one-chapter-at-a-time download
 * chain going. On success it drops the cached download manager for the file. It fires the callback
 * early when the finished chapter is the requested one, and otherwise at the end of the list. If
 * chapters remain, it advances the loader's shared index and asks the loader to start the next
 * one. On failure it reports the error and the chain stops. The loader's isCall flag is shared
 * across the whole chain, so the early delivery suppresses the end-of-list one.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.book.download.BookCacheUtils;
import com.sm.lib.download.FileDownloadManager;

class ChapterDownloadListener implements FileDownloadManager.FileDownloadListener {
    private final ChapterDownloadTask task;


    public ChapterDownloadListener(ChapterDownloadTask chapterDownloadTask) {
        this.task = chapterDownloadTask;
    }


    @Override
    public void onSucceed(String downSize, String downPath, String totalSize) {
        // ChapterDownloadTask starts a download only when no manager is cached for the path, so
        // removing it lets a later request for the same file download again.
        BookCacheUtils.getInstance().remove(this.task.file.getAbsolutePath());
        // The requested chapter is compared with the chapter_num at the loader's current index.
        // For example, with chapterNum "12", the file for chapter 12 is handed over at once so
        // reading can begin while the later chapters keep downloading.
        if (!TextUtils.isEmpty(this.task.chapterNum)) {
            //保存指定章节内容,进入阅读页从指定章节开始
            if (this.task.chapterNum.equals(String.valueOf(((TxtChapter) this.task.chapters.get(task.loader.index)).getChapter_num()))) {
                if (this.task.callback != null) {
                    this.task.loader.isCall = true;
                    SmLog.info("loadbook=下载回调========" + this.task.file.getAbsolutePath());
                    this.task.callback.onFile(this.task.file);
                }
            }
        }
        // With 5 chapters, index 4 gives 4 + 1 == 5, so the chain ends; at index 2 it moves on to
        // index 3.
        if (this.task.loader.index + 1 == this.task.chapters.size()) {
            //下载完成
            SmLog.info("loadbook=tag=======下载完成" + this.task.file.getAbsolutePath());
            //下载完成后在回调
            if (this.task.callback != null) {
                // Skipped when the requested chapter already triggered onFile earlier in the
                // chain.
                if (!this.task.loader.isCall) {
                    this.task.loader.isCall = true;
                    this.task.callback.onFile(this.task.file);
                }
            }
        } else {
            //下载下一章
            this.task.loader.index++;
            SmLog.info("loadbook=tag=======下载+index=" + this.task.loader.index);
            // loadContent2 reads the index just incremented and queues a new ChapterDownloadTask
            // for that chapter.
            this.task.loader.loadContent2(this.task.bookId, this.task.chapters, this.task.callback, this.task.chapterNum);
        }
    }

    @Override
    public void onFail(String err) {
        // The index is not advanced here, so no further chapters are requested after a failure.
        BookCacheUtils.getInstance().remove(this.task.file.getAbsolutePath());
        if (this.task.callback != null) {
            if (!this.task.loader.isCall) {
                this.task.loader.isCall = true;
                this.task.callback.onPath(err);
            }
        }
        SmLog.info("loadbook=tag=======下载失败=" + err);
    }

    @Override
    public void onProgressChange(String downSize, String totalSize) {
    }
}
