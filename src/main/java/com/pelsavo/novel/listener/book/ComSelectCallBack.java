package com.pelsavo.novel.listener.book;

/**
 * 选择回调
 */
public interface ComSelectCallBack {
    /**
     * 选择回调
     * @param type 类型
     * @param list_size 选择使用
     * @param s 回调字符串
     */
    void call(int type, int list_size,String s);
}
