/*
 * Callback for an ad's click, close and error events.
 */
package com.pelsavo.novel.utils.adver.sm.interfaces;

public interface SmAdCallBack {

    void adClick();

    void adclose();

    void aderr(String  msg);
}
