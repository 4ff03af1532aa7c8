package com.pelsavo.novel.utils.book;

import android.content.Context;

import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.pagereader.db.BookManager;

import app.callback.event.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads every chapter of a book one at a time in the background, skipping chapters already
 * saved to file.
 */
public class BookChapterSaveUtils {
    public static BookChapterSaveUtils bookChapterSaveUtils;
    public static BookChapterSaveUtils getInstance() {
        if(bookChapterSaveUtils==null){
            bookChapterSaveUtils=new BookChapterSaveUtils();
        }
        return bookChapterSaveUtils;
    }
    public BookChapterSaveUtils() {

    }
   public boolean canload=true;
 public int posi2=-1;
    /**
     * A repeated call with the same position is ignored, and while a run is in progress canload is
     * false so new calls return early.
     */
    public void saveCathBook(int positon, Context mActivity, List<BookChapterBean> mChapters, String mBookId){
         if(posi2==positon){
        return;
    }
    posi2=positon;
        if(!canload){
        return;
    }
    // Works on copies so the caller's list can change while the chain runs.
    List<BookChapterBean> chapters=new ArrayList<>();
    for(BookChapterBean chapterSpan:mChapters){
        BookChapterBean bookChapterBean=new BookChapterBean();
        bookChapterBean.setTitle(chapterSpan.getTitle());
        bookChapterBean.setTime(chapterSpan.getTime());
        bookChapterBean.setBookId(chapterSpan.getBookId());
        bookChapterBean.setChapter_num(chapterSpan.getChapter_num());
        bookChapterBean.setState(chapterSpan.getState());
        bookChapterBean.setUrl(chapterSpan.getUrl());
        chapters.add(bookChapterBean);
    }
    index=0;
    canload=false;

    loadContent( chapters, mBookId);

}
    public int index=0;
    /**
     * Advances to the next chapter, or ends the run and reopens canload after the last one; any
     * exception also reopens canload.
     */
    private void isLoad( List<BookChapterBean> chapters,  String mBookId) {
        try{
            if(index+1 >=chapters.size()){
                    canload=true;
                    chapters.clear();
                    return;
            }
            index++;
            loadContent( chapters, mBookId);
        }catch (Exception e){
            canload=true;
            e.printStackTrace();
        }

    }
    /**
     * Each chapter's callback calls back into here, so the run moves forward one file at a time
     * rather than in a loop.
     */
    private synchronized  void loadContent( List<BookChapterBean> chapters,  String mBookId ){
        if(index+1<=chapters.size()) {
            File fileObj = BookManager.getFileObj(mBookId, chapters.get(index).getTime(),  chapters.get(index).getTitle());
            if(!fileObj.exists()){
                ReadContentLoadOne.loadContent(mBookId, BookShelfUtils.getTxtChapter(chapters.get(index)), new FileCallback() {
                    @Override
                    public void onFile(File file) {
                        isLoad( chapters, mBookId);
                    }

                    @Override
                    public void onPath(String path) {
                        isLoad( chapters, mBookId);
                    }
                });
            }else{
                isLoad( chapters, mBookId);
            }
        }else{
            canload=true;
        }
    }
}
