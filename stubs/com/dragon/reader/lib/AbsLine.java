/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.graphics.RectF;
import android.view.View;

/** A line of a page: its text and sizes. Lines that show a view return it from getView. */
public abstract class AbsLine {
    private String text = "";
    private final RectF rectF = new RectF();
    private int topMargin;
    private int bottomMargin;
    private float extraSpacing;
    private int textSize;

    /** Where the line sits on its page. */
    public RectF getRectF() {
        return rectF;
    }

    /** Places the line at (left, top), width wide and as high as the line. */
    public void setPosition(int left, int top, int width) {
        rectF.set(left, top, left + width, top + getViewHeight());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getSpacing() {
        return extraSpacing;
    }

    public float getLineHeight() {
        return getHeight();
    }

    public float getHeight() {
        return textSize + extraSpacing + topMargin + bottomMargin;
    }

    public float getViewHeight() {
        return getHeight();
    }

    public float getHeaderHeight() {
        return getHeight();
    }

    public View getView() {
        return null;
    }

    public View getContentView() {
        return getView();
    }

    public View getAdView() {
        return getView();
    }

    public void render(LineArgs args) {
    }

    public void bind(LineArgs args) {
        render(args);
    }

    public void onBind(LineArgs args) {
        render(args);
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onShown() {
        onShow();
    }

    public void onHidden() {
        onHide();
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void refresh() {
    }

    public boolean isBlocking() {
        return false;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setExtraSpacing(float extraSpacing) {
        this.extraSpacing = extraSpacing;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
