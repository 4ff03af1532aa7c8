/*
 * Describes one settings row, built through one of two constructors: one for a titled row with a
 * description, and one for a sized gap with height and margin. The setType value is shared by both
 * forms.
 */
package com.pelsavo.novel.bean.user;

public class SafeBean {
    public int setType;
    public String title;
    public String describe;
    public int height;
    public int margin;

    /**
     * Text form. The height and margin fields stay 0.
     */
    public SafeBean(int setType, String title, String describe) {
        this.setType = setType;
        this.title = title;
        this.describe = describe;
    }

    /**
     * Spacing form. Title and describe stay null, so code that shows text must check which form it
     * has.
     */
    public SafeBean(int setType, int height, int margin) {
        this.setType = setType;
        this.height = height;
        this.margin = margin;
    }

    /**
     * There is no no-arg constructor, so every instance comes from one of the two constructors
     * above.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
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
