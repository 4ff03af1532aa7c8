package com.pelsavo.novel.pagereader.utils;

/**
 * Int codes for the reading mode of a txt book.
 */
public class ReadConstants {

    /**
     * normal txt
     */
    public static final int NORMAL_TXT = 0;
    /**
     * cache read txt
     */
    public static final int CACHE_READ_TXT = 1;

    /**
     * cache finish read txt
     */
    public static final int CACHE_FINISH_READ_TXT = 2;
}
