/*
 * Finds the download url for a chapter and queues a DownloadTask that fetches it into the book's
 * local chapter file from BookManager.getFileObj. A null chapter or an unresolved url reports a
 * failure text through callback.onPath and returns without downloading. For a missing url the
 * method also calls BookShelfSaveUtils.delCateId for the book, and it logs an error event only
 * when a callback is given.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.renlemex.base.thread.ThreadManager;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.callback.event.FileCallback;

import java.io.File;

public class ReadContentLoadOne {
    /**
     * The method is synchronized on the class, so concurrent calls resolve urls one at a time,
     * while the download itself runs later on ThreadManager.
     */
    public static synchronized void loadContent(final String book_id, final TxtChapter txtChapter,
                                                final FileCallback callback) {
        if (txtChapter == null) {
            if (callback != null) {
                callback.onPath("获取内容地址失败【1】");
            }
            return;
        }
        String url = txtChapter.getUrl();
        final long lastUpdateTime = txtChapter.getTime();
        final String title = txtChapter.getTitle();
        final int chaptersNo = txtChapter.getChapter_num();
        if (TextUtils.isEmpty(url)) {
            // When the chapter has no url, the url saved for this book and chapter number is
            // looked up.
            url = BookRepository.getInstance().getBookChapterUrl(book_id, chaptersNo);
        }
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onPath("获取内容地址失败");
                AppEventHttpUtils.eventErr("获取内容地址失败2==bookid=" + book_id + "==" + title);
            }
            BookShelfSaveUtils.delCateId(book_id);
            return;
        }
        File target = BookManager.getFileObj(book_id, lastUpdateTime, title);
        // A url that contains neither scheme, such as "//host/path", gets "http:" prepended.
        if (!url.contains("http:") && !url.contains("https:")) {
            url = "http:" + url;
        }
        ThreadManager.getInstance().execute(new DownloadTask(callback, target, url));
    }
}
