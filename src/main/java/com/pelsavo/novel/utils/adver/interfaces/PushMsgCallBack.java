/*
 * Single-method callback that passes a position to callOpenTag.
 */
package com.pelsavo.novel.utils.adver.interfaces;

public interface PushMsgCallBack {
    void callOpenTag(int position);
}
