/*
 * Callback for click, close and replay actions.
 */
package com.pelsavo.novel.utils.adver.sm.interfaces;

public interface SmOnPlayFinshCallback {

    void click();

    void close();

    void rePlay();
}
