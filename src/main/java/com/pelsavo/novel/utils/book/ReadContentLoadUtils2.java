/*
 * Starts a download for one chapter of a list per call, the one at position index. Each download
 * hands this instance, the whole list, the listener, the source tag and the book id to
 * BatchContentDownloadCallback. loadcount and index are public fields and are read on every call.
 * The constructor sets loadcount and resets index to 0. A missing address fails the same way as in
 * the single-chapter loader, except that the book id is removed only when there is no listener.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.listener.book.ContentLoadLinster;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.LogUtils;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.sm.lib.download.FileDownloadManager;

import ext.novel.app.utils.book.BatchContentDownloadCallback;

import java.io.File;
import java.util.List;

public class ReadContentLoadUtils2 {
    /**
     * While this is zero or negative, loadContent2 starts no download and reports onFailed with an
     * empty message.
     */
    public int loadcount = 0;
    public int index=0;
    public boolean isCall=false;
    public ReadContentLoadUtils2(int loadcount){
        this.loadcount=loadcount;
        index=0;
    }

    public synchronized  void loadContent2(String catId, List<TxtChapter> txtChapters, ContentLoadLinster contentLoadLinster, String from){
        // Downloads the chapter at the current index while chapters remain to be loaded
        if( loadcount > 0 && index+1<=txtChapters.size()){
            String url = txtChapters.get(index).getUrl();
            if(TextUtils.isEmpty( url)){
                // The repository lookup uses the book id and chapter number, as the single-chapter
                // loader does.
                url = BookRepository.getInstance().getBookChapterUrl(catId,txtChapters.get(index).getChapter_num());
            }
            String title = txtChapters.get(index).getTitle();
            if(TextUtils.isEmpty(url)){
                LogUtils.e("tag=======\u83b7\u53d6\u5185\u5bb9\u5730\u5740\u5931\u8d25");
                // With a listener, the listener gets the failure, an error event is sent and the
                // method returns, so delCateId runs only when the listener is null.
                if (contentLoadLinster!=null){
                    contentLoadLinster.onFailed("\u83b7\u53d6\u5185\u5bb9\u5730\u5740\u5931\u8d25");
                    AppEventHttpUtils.eventErr("\u83b7\u53d6\u5185\u5bb9\u5730\u5740\u5931\u8d25==bookid="+catId+"=="+title);
                    return;
                }
                BookShelfSaveUtils.delCateId(catId);
                return;
            }
            if (!url.contains("http:") && !url.contains("https:")) {
                url = "http:" + url;
            }
            // The file name uses the same book id, time and title scheme as ReadContentLoadUtils,
            // so both loaders write a given chapter to the same path.
            File file = BookManager.getFileObj(catId,txtChapters.get(index).getTime(),title);
            // This instance is passed in together with the list, so the callback holds the same
            // object whose loadcount and index govern the next loadContent2 call.
            new FileDownloadManager(MyApplication.getInstance(), new BatchContentDownloadCallback(ReadContentLoadUtils2.this,from,txtChapters,contentLoadLinster,file,catId)).download( url,file.getParent(), file.getName());

        }else if(contentLoadLinster!=null){
            contentLoadLinster.onFailed("");
        }

    }

}
