package com.pelsavo.novel.bean.home;

import java.io.Serializable;

/**
 * Serializable; it holds only Strings, an int and a boolean, so it can be written out as it is.
 */
public class HomeChannelBean implements Serializable {

    public String key;
    public String val;
    /**
     * Selection state sits in the bean, so two screens sharing an instance share the selection.
     */
    public boolean iselectTag;//选择分类
    // the page kind of a home channel: 1 hot, 2 other, 3 categories, 4 the novel SDK's page
    public int type;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public boolean isIselectTag() {
        return iselectTag;
    }

    public void setIselectTag(boolean iselectTag) {
        this.iselectTag = iselectTag;
    }
}
