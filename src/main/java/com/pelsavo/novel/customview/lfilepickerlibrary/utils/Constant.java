/*
 * Shared constants: the key under which picked paths are returned, and integer codes for three
 * icon styles and three back-icon styles.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.utils;

public class Constant {
    public static String RESULT_INFO = "paths";

    public static final int ICON_STYLE_YELLOW = 0;
    public static final int ICON_STYLE_BLUE = 1;
    public static final int ICON_STYLE_GREEN = 2;


    public static final int BACKICON_STYLEONE = 0;
    public static final int BACKICON_STYLETWO = 1;
    public static final int BACKICON_STYLETHREE = 2;
}
