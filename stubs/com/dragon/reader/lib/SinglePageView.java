/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.content.Context;
import android.widget.FrameLayout;

/** The view one page is shown in; its header provider measures the page's areas from it. */
public class SinglePageView extends FrameLayout {
    public SinglePageView(Context context) {
        super(context);
    }
}
