/*
 * Receives the results and events of one feed ad request, each tagged with the caller's slot index
 * and ad id.
 */
package com.pelsavo.novel.utils.adver.interfaces;

import com.pelsavo.novel.bean.adver.DrawAdBean;

import java.util.ArrayList;

public interface FeedAdCallBack {

    void loadView(ArrayList<DrawAdBean> list, int index, String adid);

    void ad_err(int index, String adid, String code, String errorMessage);

    void ad_show(int index, String adid);

    void ad_click(int index, String adid, int posi);

    /**
     * MyAdWaterView calls this on every click, while ad_click fires only on a bean's first click.
     */
    void ad_click2(int index, String adid, int posi);
}
