package com.pelsavo.novel.listener.book;

import java.io.File;

/**
 * Exactly one of these two callbacks reports the result of a content load.
 */
public interface ContentLoadLinster {
    /**
     * 加载完成回调
     * @param file 内容
     */
    void onFileLoaded(File file);

    /**
     * 失败回调
     * @param msg 失败原因
     */
    void onFailed(String msg);
}
