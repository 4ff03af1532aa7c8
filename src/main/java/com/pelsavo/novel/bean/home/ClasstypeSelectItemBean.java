/*
 * One key/val filter option plus an isSelectTag flag that starts false and records whether the
 * option is picked; the getter shares the field's name, which Java permits.
 */
package com.pelsavo.novel.bean.home;

public class ClasstypeSelectItemBean {
    public String key;
    public String val;
    public boolean isSelectTag;

    public boolean isSelectTag() {
        return isSelectTag;
    }

    public void setSelectTag(boolean selectTag) {
        isSelectTag = selectTag;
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


}
