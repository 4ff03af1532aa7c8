/*
 * Callbacks HttpCall uses to deliver a parsed bean, an error message and completion.
 */
package com.pelsavo.novel.http;

import com.pelsavo.novel.bean.base.ComBaseBean;

public interface HttpCallLinster<T extends ComBaseBean> {
    void success(T comBaseBean);

    void errorMsg(String mess);

    void complete();
}
