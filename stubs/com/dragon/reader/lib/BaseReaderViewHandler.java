/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.novel.proguard.NovelBaseLayout;

/**
 * Puts a loading view in a page slot while its page is missing, or an error view when the page
 * carries an error ("key_reader_error_throwable"); a page's own lines are not drawn here.
 */
public class BaseReaderViewHandler {

    public View getLoadingView(NovelBaseLayout pageViewLayout) {
        return pageViewLayout == null ? null : new ProgressBar(pageViewLayout.getContext());
    }

    public void bindView(View progressView) {
    }

    public View getErrorView(NovelBaseLayout pageViewLayout, Throwable throwable) {
        if (pageViewLayout == null) {
            return null;
        }
        TextView view = new TextView(pageViewLayout.getContext());
        view.setText(String.valueOf(throwable.getMessage()));
        return view;
    }

    public void render(RenderArgs args) {
        NovelBaseLayout layout = args.getViewLayout();
        AdjacentPage page = args.getData();
        Object error = page == null ? null : page.getExtra("key_reader_error_throwable");
        View view = null;
        if (page == null) {
            view = getLoadingView(layout);
            bindView(view);
        } else if (error instanceof Throwable) {
            view = getErrorView(layout, (Throwable) error);
        }
        if (view != null && view.getParent() == null) {
            layout.addView(view);
        }
    }
}
