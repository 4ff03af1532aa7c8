package com.pelsavo.novel.bean.book.listen;

/**
 * One choice in the listening pickers (speed, sleep timer): its label and whether it is chosen.
 */
public class SelectItemBean {
    public String name;
    public boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
