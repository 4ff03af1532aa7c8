package com.pelsavo.novel.listener;

/**
 * 公共返回
 */
public interface ComCallBack {
    /**
     * 回调
     * @param flag
     */
    void call(int flag);
}
