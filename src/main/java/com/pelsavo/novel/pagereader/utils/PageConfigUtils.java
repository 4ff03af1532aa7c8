/*
 * Lazily created shared holder for the visible page width and height; the first caller's Context
 * builds it, and later calls return that instance and ignore their own Context.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;

public class PageConfigUtils {
    //可显示的高度
    public int mVisibleHeight;
    //可显示的宽度
    public int mVisibleWidth;

    public static PageConfigUtils pageConfigUtils;

    public static PageConfigUtils getInstance(Context context) {
        if(pageConfigUtils == null){
            pageConfigUtils = new PageConfigUtils(context);
        }
        return pageConfigUtils;
    }

    public PageConfigUtils(Context context) {
        mVisibleWidth = mVisibleWidth;

    }

}
