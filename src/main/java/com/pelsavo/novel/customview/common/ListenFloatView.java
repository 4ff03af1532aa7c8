/*
 * Adds no behaviour of its own: each of the three constructors hands its arguments straight to the
 * matching RelativeLayout constructor, so it acts as a plain RelativeLayout.
 */
package com.pelsavo.novel.customview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ListenFloatView extends RelativeLayout {

    public ListenFloatView(Context context) {
        super(context);
    }

    public ListenFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
