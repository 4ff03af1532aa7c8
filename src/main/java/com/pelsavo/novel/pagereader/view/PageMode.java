package com.pelsavo.novel.pagereader.view;

/**
 * Page turning modes for the reader.
 */
public enum PageMode {

    /**
     * 仿真
     */
    SIMULATION,

    /**
     * 覆盖
     */
    COVER,

    /**
     * 滑动
     */
    SLIDE,

    /**
     * 不显示动画
     */
    NONE,

    /**
     * 滚动
     */
    SCROLL

}
