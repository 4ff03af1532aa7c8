/*
 * Starts the download of the chapter at the current index and leaves sequencing to
 * ChapterDownloadListener, which increments index and calls loadContent2 again after each success.
 * The same instance must be passed to every task so index and isCall stay shared across the chain.
 * Chapter URLs come from the chapter itself or, failing that, from BookRepository, and the work
 * runs on ThreadManager.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.callback.event.FileCallback;

import java.io.File;
import java.util.List;

public class ReadContentLoads {

    /**
     * A value of 0 or less makes loadContent2 report an empty path instead of downloading.
     */
    public int loadcount = 0;
    public int index = 0;
    /**
     * Set once a callback has been delivered, so later completions in the same chain stay silent.
     */
    public boolean isCall = false;

    public ReadContentLoads(int count) {
        this.loadcount = count;
        index = 0;
    }

    /**
     * Synchronized so the reads of index and the task creation are not interleaved between callers
     * on the same loader.
     */
    public synchronized void loadContent2(String bookId, List<TxtChapter> chapters,
                                          FileCallback callback, String chapterNum) {
        String url = "";
        String chapterName = "";
        File file = null;
        // When index has passed the end, as with 3 chapters and index 3, or when loadcount is 0,
        // onPath("") is sent instead of a download.
        if (loadcount > 0 && index + 1 <= chapters.size()) {
            chapterName = chapters.get(index).getTitle();
            url = chapters.get(index).getUrl();
            if (TextUtils.isEmpty(url)) {
                // Used only when the chapter itself carries no URL.
                url = BookRepository.getInstance().getBookChapterUrl(bookId, chapters.get(index).getChapter_num());
            }
            SmLog.info("loadbook=tag=======开始下载==" + chapterName);
            if (TextUtils.isEmpty(url)) {
                SmLog.info("loadbook=tag=======获取内容地址失败");
                if (callback != null) {
                    callback.onPath("获取内容地址失败");
                    AppEventHttpUtils.eventErr("获取内容地址失败==bookid=" + bookId + "==" + chapterName);
                } else {
                    // Runs only when no caller is waiting for a result.
                    BookShelfSaveUtils.delCateId(bookId);
                }
                return;
            }
            if (!url.contains("http:") && !url.contains("https:")) url = "http:" + url;
            file = BookManager.getFileObj(bookId, chapters.get(index).getTime(), chapterName);
            //开始下载
            ThreadManager.getInstance().execute(new ChapterDownloadTask(this, file, bookId, chapterNum, chapters, callback, url));
        } else {
            if (callback != null) {
                callback.onPath("");
            }
        }
    }

}
