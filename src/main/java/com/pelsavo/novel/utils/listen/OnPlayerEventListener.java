package com.pelsavo.novel.utils.listen;

/**
 * @desc 播放监听
 */
public interface OnPlayerEventListener {
    /**
     * 更新播放进度
     */
    void onUpdateProgress(int progress);

    /**
     * 播放暂停
     */
    void onPlayerPause();

    /**
     * 继续播放
     */
    void onPlayerStart();

    /**
     * 停止播放
     */
    void onPlayerStop();
    /**
     * 切换章节
     */
    void onChange(int position);

}
