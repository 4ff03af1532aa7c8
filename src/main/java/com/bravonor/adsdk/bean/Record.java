/*
 * Describes one view of a shown ad: its widget name, its parent id and its own id, the window
 * size, and the view's bounds and size. The fields are filled through the setters, and the objects
 * are handed one at a time to NativeElementData.RecordListener.
 */
package com.bravonor.adsdk.bean;

/** One view of a shown ad: its name, ids and place in the window. */
public class Record {
    public String widgetName;
    public String parentID;
    public String widgetID;
    /**
     * windowW and windowH give the size of the window that left, top, right and bottom are placed
     * in.
     */
    public int windowW;
    public int windowH;
    public int left;
    public int top;
    public int right;
    public int bottom;
    /**
     * width and height are stored as given; nothing here derives them from the bounds.
     */
    public int width;
    public int height;

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    public void setWindowW(int windowW) {
        this.windowW = windowW;
    }

    public void setWindowH(int windowH) {
        this.windowH = windowH;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
