package com.bytedance.sdk.dp.core.vod;

/**
 * 视频接口控制
 */
public interface VodPlayerControl {

    /**
     * 开始播放
     */
    void play();

    /**
     * 暂停
     */
    void pause();

    /**
     * seek 到位置
     */
    void seekTo(long msec);

    /**
     * 视频长度
     */
    long getDuration();

    /**
     * 播放进度
     */
    long getCurrentPosition();

    /**
     * 缓冲进度
     */
    int getBufferedPercentage();

    /**
     * 视频正在播放
     */
    boolean isPlaying();

}
