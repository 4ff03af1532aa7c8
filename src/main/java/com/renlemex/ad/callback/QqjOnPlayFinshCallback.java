/*
 * Callback for end-card actions after playback: click, close and replay.
 */
package com.renlemex.ad.callback;

public interface QqjOnPlayFinshCallback {
    void click();

    void close();

    void rePlay();
}
