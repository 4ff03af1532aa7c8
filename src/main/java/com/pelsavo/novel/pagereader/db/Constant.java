package com.pelsavo.novel.pagereader.db;

import java.io.File;

/**
 * Where the reader keeps its files: one folder per book under BOOK_CACHE_PATH for chapter texts.
 */
public class Constant {
    public static final String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator
            + "book_cache" + File.separator;
    public static final String AUDIO_CACHE_PATH = FileUtils.getCachePath() + File.separator
            + "audio_cache" + File.separator;
    public static final String TXT_DOWN_PATH = FileUtils.getCachePath() + File.separator
            + "txt_down" + File.separator;
}
