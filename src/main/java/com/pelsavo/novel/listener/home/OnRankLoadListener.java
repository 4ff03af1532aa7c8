/*
 * Notified, with no arguments, when ranking list data finishes loading.
 */
package com.pelsavo.novel.listener.home;

/**
 * 排行榜数据加载完成通知
 */
public interface OnRankLoadListener  {
    void onLoaded();
}
