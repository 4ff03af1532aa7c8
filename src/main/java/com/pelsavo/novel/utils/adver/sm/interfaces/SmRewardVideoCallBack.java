/*
 * Callback for reward-video show, error, click, close and play-completion events.
 */
package com.pelsavo.novel.utils.adver.sm.interfaces;

public interface SmRewardVideoCallBack {
    void show();

    void err(String msg);

    void click();

    void close();

    void playComplate(int percent);

}
