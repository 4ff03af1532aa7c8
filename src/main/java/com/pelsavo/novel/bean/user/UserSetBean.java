/*
 * Describes one settings row with a type, a title and a description. Two constructors are
 * provided, one of which fills only the type.
 */
package com.pelsavo.novel.bean.user;

public class UserSetBean {
    public int setType;
    public String title;
    public String describe;


    public UserSetBean(int setType, String title, String describe) {
        this.setType = setType;
        this.title = title;
        this.describe = describe;
    }

    /**
     * Sets only setType. Title and describe stay null until their setters are called.
     */
    public UserSetBean(int setType) {
        this.setType = setType;
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
