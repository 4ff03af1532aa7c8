package com.pelsavo.novel.listener.book;

import com.pelsavo.novel.bean.book.CollBookBean;

/**
 * 书籍操作回调
 */
public interface BookDealCallBack {
    /** 回调
     * @param collBookBean
     */
    void onResult( CollBookBean collBookBean);
}
