/*
 * Data holder for one page: its text lines, how many of them are titles, its chapter position and
 * a kind taken from the Type constants, plus fields for an optional custom view.
 */
package com.pelsavo.novel.pagereader.view;

import android.view.View;

import java.util.List;

/**
 * 表示电子书中的每一页
 */
public class TxtPage {
    public int position;//每一页的偏移
    /**
     * @see Type
     */
    public int type = 0;
    public int tag = 0;
    public boolean isHeadAd = false;
    public String title;
    //当前章节位置
    public int chapterPosition;
    //本页的文字行
    public List<String> lines;
    /**
     * Count of leading entries in lines that are title lines; TextDrawView draws these with the
     * title paint and the rest as body.
     */
    public int titleLines;
    public int listSize = 0;//列表个数
    public float viewHeight = 0;//当前页面所有列表的总高度
    public boolean isCustomView;
    public View view;

    public static class Type {
        public static final int CONTENT = 0;//内容
        public static final int AD = 1;// 广告界面
        public static final int LAST_READ = 2;// 看过
        public static final int RECOMMEND = 3;// 相似推荐
        public static final int CHAPTER_TASK = 4;//考核弹窗
        public static final int NO_PAGE = 5;//章节加载失败
        public static final int LOAD_PART = 6;//加载页
    }
}
