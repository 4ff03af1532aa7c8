package com.pelsavo.novel.utils.listen;

/**
 * Single-method interface, so callers can pass a lambda.
 */
public interface EventCallback<T> {
    /**
     * 通知接口
     *
     * @param data T表示发送的参数
     */
    void onEvent(T data);
}
