/*
 * Callback that hands an integer playback progress value to its listener.
 */
package com.pelsavo.novel.listener.book;

public interface ListenProssCallBack {
    /**
     * 播放进度回调
     */
    void  onProgress(int progress );
}
