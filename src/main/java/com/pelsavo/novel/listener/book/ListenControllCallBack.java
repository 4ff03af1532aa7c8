package com.pelsavo.novel.listener.book;

/**
 * 听书工具
 */
public interface ListenControllCallBack {
    /**
     * Playback controls raised by the listen-to-book bottom bar: previous and next chapter, 15
     * seconds back and forward, play/pause, and a chapter picked from the list.
     */
    void prev();

    void rewind();

    void forward();

    void next();

    void togglePlay();

    void onChapterChange(int position);
}
