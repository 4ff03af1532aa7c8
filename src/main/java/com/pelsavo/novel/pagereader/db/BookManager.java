package com.pelsavo.novel.pagereader.db;

import com.pelsavo.novel.utils.book.download.BookCacheUtils;

import java.io.File;

/**
 * Where one chapter's text is cached: BOOK_CACHE_PATH/bookId/, named by the chapter's update time
 * and title, so a chapter the server updates is fetched again.
 */
public class BookManager {
    private static final String SUFFIX_NB = ".nb";

    public static File getFileObj(String bookId, long time, String title) {
        File dir = new File(Constant.BOOK_CACHE_PATH + bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, time + "_" + fileName(title) + SUFFIX_NB);
    }

    /** A chapter of a local (imported) book, which has no update time. */
    public static File getTXTFile(String bookId, String title) {
        File dir = new File(Constant.BOOK_CACHE_PATH + bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName(title) + SUFFIX_NB);
    }

    /** A chapter whose download is still running (BookCacheUtils keeps it under its file) is not cached yet. */
    public static boolean isChapterCached(String bookId, long time, String title) {
        File file = getFileObj(bookId, time, title);
        return file.exists() && BookCacheUtils.getInstance().getFileDownloadManager(file.getAbsolutePath()) == null;
    }

    private static String fileName(String title) {
        return String.valueOf(title).replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
