/*
 * Holds one response of two lists: tab, a list of HomeChannelBean key/val entries, and type, a
 * list of ClassifyTypeBean groups; the fields are public, so the accessors are optional.
 */
package com.pelsavo.novel.bean.classify;

import com.pelsavo.novel.bean.home.HomeChannelBean;

import java.util.ArrayList;

public class ClassifyBean {
    public ArrayList<HomeChannelBean>tab;
    public ArrayList<ClassifyTypeBean>type;

    public ArrayList<HomeChannelBean> getTab() {
        return tab;
    }

    public ArrayList<ClassifyTypeBean> getType() {
        return type;
    }

    public void setTab(ArrayList<HomeChannelBean> tab) {
        this.tab = tab;
    }

    public void setType(ArrayList<ClassifyTypeBean> type) {
        this.type = type;
    }
}
