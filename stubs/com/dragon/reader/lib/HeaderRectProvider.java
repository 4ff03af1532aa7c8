/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Lays out the page's header (status bar) area: the rect it takes at the page's top, the content
 * rect below it and the bottom bar under the content. Subclasses draw in them; this draws nothing.
 */
public class HeaderRectProvider {
    private final Rect rect = new Rect();
    protected final Rect contentRect = new Rect();
    protected final Rect mBottomRect = new Rect();
    protected int pageWidth;
    protected int maxTextWidth;
    protected int batteryStyle = -1;
    private BaseReaderClient readerClient;

    public Rect getRect() {
        return rect;
    }

    public void setReaderClient(BaseReaderClient readerClient) {
        this.readerClient = readerClient;
    }

    public BaseReaderClient getReaderClient() {
        return readerClient;
    }

    public ReaderConfig getReaderConfig() {
        return readerClient.getReaderConfig();
    }

    /** The header text size: 12sp. */
    public float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
    }

    public void applyPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /** A page without lines has no header. */
    public boolean shouldSkip(AdjacentPage page) {
        return page == null || page.getElements().isEmpty();
    }

    public String getPageText(Context context, AdjacentPage page) {
        return page.getChapterName();
    }

    /**
     * Splits the view: the header takes the top 40dp inside the padding, the bottom bar the 30dp
     * above pageRect.bottom, the content what lies between.
     */
    public void calculateRect(SinglePageView view, Rect pageRect) {
        float density = view.getResources().getDisplayMetrics().density;
        int left = view.getPaddingLeft();
        int right = view.getMeasuredWidth() - view.getPaddingRight();
        int top = view.getPaddingTop();
        rect.set(left, top, right, top + (int) (40 * density));
        mBottomRect.set(left, pageRect.bottom - (int) (30 * density), right, pageRect.bottom);
        contentRect.set(left, rect.bottom, right, mBottomRect.top);
        pageWidth = contentRect.width();
        layoutBatteryRect(view);
    }

    public void layoutBatteryRect(SinglePageView view) {
    }

    public void draw(AdjacentPage page, Context context, Canvas canvas, Rect rect, Paint paint) {
    }

    public void drawStatusBar(AdjacentPage page, Canvas canvas, Rect rect, FrameLayout view, Paint paint) {
    }
}
