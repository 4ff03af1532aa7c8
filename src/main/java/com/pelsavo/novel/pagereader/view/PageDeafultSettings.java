/*
 * Fixed sizes for the reader page views. The views convert margins and heights as dp and
 * DEFAULT_TIP_SIZE as sp through ScreenUtils.
 */
package com.pelsavo.novel.pagereader.view;

public class PageDeafultSettings {

    public  static  final  int DEFAULT_MARGIN_WIDTH = 15;//默认的间距
    public static final int DEFAULT_MARGIN_HEIGHT = 45;//默认上下内间距
    public  static final int EXTRA_TITLE_SIZE = 4 ;//附加的章节头间距
    public static final int DEFAULT_GOLD_HEIGHT =25;
    public static final int DEFAULT_TIP_SIZE =13;
    public static final int TIP_HEIGHT = 50;
}
