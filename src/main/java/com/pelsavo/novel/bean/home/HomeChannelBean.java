package com.pelsavo.novel.bean.home;

import java.io.Serializable;

/**
 * Serializable; it holds only Strings and a boolean, so it can be written out as it is.
 */
public class HomeChannelBean implements Serializable {

    public String key;
    public String val;
    /**
     * Selection state sits in the bean, so two screens sharing an instance share the selection.
     */
    public boolean iselectTag;//选择分类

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
