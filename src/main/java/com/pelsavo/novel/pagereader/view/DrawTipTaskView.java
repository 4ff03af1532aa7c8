/*
 * A bare View whose three constructors only forward to the matching View constructors. It draws
 * nothing of its own and takes whatever size its layout gives it.
 */
package com.pelsavo.novel.pagereader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DrawTipTaskView extends View {

    public DrawTipTaskView(Context context)
    {
        super(context);
    }
    public DrawTipTaskView(Context context, @Nullable AttributeSet attrs)
    {
        super(context,attrs);
    }
    public DrawTipTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context,attrs,defStyleAttr);
    }
}
