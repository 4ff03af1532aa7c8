/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view the reader shows its pages in. */
public class NovelReaderView extends FrameLayout {

    /** Posted to the client's event center when the view's look changes (theme, layout). */
    public static class ReaderViewEvent {
    }

    public NovelReaderView(Context context) {
        super(context);
    }

    public NovelReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This stand-in shows no reader menu of its own. */
    public boolean isMenuShowing() {
        return false;
    }

    /** This stand-in shows no reader dialog of its own. */
    public boolean isDialogShowing() {
        return false;
    }

    /** Lays the current page out again after its data changed. */
    public void onRefresh() {
        requestLayout();
        invalidate();
    }
}
