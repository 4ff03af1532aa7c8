package com.pelsavo.novel.customview.vp;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the app's lists: RecyclerView's default one, without the cross-fade when
 * an item is only changed, so refreshed rows don't flicker.
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {
    public MyDefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
