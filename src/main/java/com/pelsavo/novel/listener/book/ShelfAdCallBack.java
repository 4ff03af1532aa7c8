package com.pelsavo.novel.listener.book;

/**
 * 书架广告展示回调
 */
public interface ShelfAdCallBack {
    /**
     * 成功显示
     */
    void success();
}
