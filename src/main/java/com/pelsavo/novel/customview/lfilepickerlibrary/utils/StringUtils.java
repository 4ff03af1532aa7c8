package com.pelsavo.novel.customview.lfilepickerlibrary.utils;

/**
 * String checks used by the file picker.
 */
public class StringUtils {

    /** True for null, "" or text of blanks only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
