package com.pelsavo.novel.utils;

/**
 * The app ids the app registers with WeChat and QQ. No id is configured in this build, so both are
 * empty: the WeChat and QQ clients cannot answer to them.
 */
public class AppIdContents {
    public static final String WX_APP_ID = "";
    public static final String QQ_APP_ID = "";
}
