/*
 * Holds one shared map from book id to FileDownloadManager, so separate callers can register, look
 * up and drop the download for a book.
 */
package com.pelsavo.novel.utils.book.download;

import com.sm.lib.download.FileDownloadManager;

import java.util.HashMap;

public class BookCacheUtils {
    public static BookCacheUtils bookCacheUtils;
    //当前内存里下载器的缓存
    public HashMap<String, FileDownloadManager> fileDownloadManagerHashMap = new HashMap<>();

    /**
     * Lazily creates the shared instance; every later call returns that same object, so the map's
     * contents are seen by all callers.
     */
    public static BookCacheUtils getInstance() {
        if (bookCacheUtils==null){
            bookCacheUtils=new BookCacheUtils();
        }
        return bookCacheUtils;
    }

    /**
     * Null when nothing was put for this id or it was removed.
     */
    public FileDownloadManager getFileDownloadManager(String bookId) {
        return fileDownloadManagerHashMap.get(bookId);
    }

    public void put(String bookId,FileDownloadManager fileDownloadManager) {
        fileDownloadManagerHashMap.put(bookId,fileDownloadManager);
    }
    public void remove(String bookId) {
        fileDownloadManagerHashMap.remove(bookId);
    }
}
