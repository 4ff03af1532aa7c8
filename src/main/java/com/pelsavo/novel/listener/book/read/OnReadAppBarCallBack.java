/*
 * Actions from the reading screen's app bar: back, settings, brightness and share.
 */
package com.pelsavo.novel.listener.book.read;

public interface OnReadAppBarCallBack {
    /**
     * 回退键
     */
    void onBack();


    /**
     * 设置
     */
    void onSetting();

    /**
     * 亮度调节
     */
    void onLight();

    /**
     * 分享
     */
    void onShare();
}
