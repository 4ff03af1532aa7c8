package com.pelsavo.novel.listener.book;

/**
 * 听书工具
 */
public interface ListenControllCallBack {
    /**
     * Playback controls raised by the listen-to-book UI.
     */
    void onPlay();

    void onPause();

    void onPrevious();

    void onNext();
    void onStop();
}
