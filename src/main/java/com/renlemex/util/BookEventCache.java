/*
 * Keeps one process-wide map from a unique code to the latest book event record (book, chapter,
 * progress, click type). It is reached through a lazily created singleton.
 */
package com.renlemex.util;

import java.util.HashMap;

/**
 * 书籍事件缓存
 */
public class BookEventCache {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile BookEventCache instance;

    public HashMap<String, BookInfoBean> bookInfoMap = new HashMap<>();

    public static BookEventCache getInstance(){
        if (instance == null){
            synchronized (BookEventCache.class){
                if (instance == null){
                    instance = new BookEventCache();
                }
            }
        }
        return instance;
    }

    // 清空数据
    public void clearAll(){
        if (bookInfoMap != null){
            bookInfoMap.clear();
        }
    }

    /**
     * This stores a fresh record, so a repeated uniqueCode replaces the earlier entry instead of
     * merging fields.
     */
    public void updateAdEventData(String uniqueCode, String bookId, String chapterNum, String chapterProgress, String clickType){
        if (bookInfoMap != null){
            BookInfoBean bookInfoBean = new BookInfoBean();
            bookInfoBean.bookId = bookId;
            bookInfoBean.chapterNum = chapterNum;
            bookInfoBean.chapterProgress = chapterProgress;
            bookInfoBean.clickType = clickType;
            bookInfoMap.put(uniqueCode, bookInfoBean);
        }
    }

    public static final class BookInfoBean{
        public String bookId;
        public String chapterNum;
        public String chapterProgress;
        public String clickType;
    }
}
