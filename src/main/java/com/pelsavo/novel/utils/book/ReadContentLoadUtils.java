/*
 * Resolves a chapter's download address and starts downloading its text into a local file named
 * from the book id, chapter time and title. The URL comes from the chapter first and from
 * BookRepository second. If both are empty, the listener (when present) gets a failure, an error
 * event is sent, and the book id is passed to BookShelfSaveUtils.delCateId. Otherwise the download
 * result goes to the listener through ContentDownloadCallback.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.listener.book.ContentLoadLinster;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.sm.lib.download.FileDownloadManager;

import ext.novel.app.utils.book.ContentDownloadCallback;

import java.io.File;

public class ReadContentLoadUtils {
    /**
     * Being static synchronized, concurrent calls run this setup one after another, up to the
     * download request.
     */
    public static synchronized void loadContent(String catId, TxtChapter txtChapter, ContentLoadLinster contentLoadLinster){
        if(txtChapter==null){
            if (contentLoadLinster!=null)contentLoadLinster.onFailed("\u83b7\u53d6\u5185\u5bb9\u5730\u5740\u5931\u8d25\u30101\u3011");
            return;
        }
        String url = txtChapter.getUrl();
        long updateTime = txtChapter.getTime();
        String title = txtChapter.getTitle();
        // When the chapter has no URL, it is looked up from the repository by book id and chapter
        // number.
        if(TextUtils.isEmpty(url)){
            url = BookRepository.getInstance().getBookChapterUrl(catId,txtChapter.getChapter_num());
        }
        if(TextUtils.isEmpty(url)){
            if (contentLoadLinster!=null){
                contentLoadLinster.onFailed("\u83b7\u53d6\u5185\u5bb9\u5730\u5740\u5931\u8d25");
                AppEventHttpUtils.eventErr("\u83b7\u53d6\u5185\u5bb9\u5730\u5740\u5931\u8d252==bookid="+catId+"=="+title);
            }
            BookShelfSaveUtils.delCateId(catId);
            return;
        }

        // The target file depends only on catId, the chapter time and the title, so it is fixed
        // before the URL gets any scheme prefix.
        File file = BookManager.getFileObj(catId,updateTime,title);
        // Add a scheme to URLs that lack "http:" or "https:"
        if (!url.contains("http:") && !url.contains("https:")) {
            url = "http:" + url;
        }
        new FileDownloadManager(MyApplication.getInstance(), new ContentDownloadCallback(contentLoadLinster,file)).download(url,file.getParent(), file.getName());

    }
}
