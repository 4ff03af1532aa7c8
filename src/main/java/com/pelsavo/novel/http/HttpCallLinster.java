package com.pelsavo.novel.http;

import com.pelsavo.novel.bean.base.ComBaseBean;

public interface HttpCallLinster {
    void success(ComBaseBean comBaseBean);

    void errorMsg(String mess);

    void complete();
}
