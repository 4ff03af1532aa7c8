/*
 * Receives request outcome: success text, error message, completion signal.
 */
package com.pelsavo.novel.http.xutils;

/**
 * Xutils回调
 */

public interface XutilsCallBack {
    void success(String result);

    void errorMsg(String msg);

    void complete();
}
