/*
 * Inflates network_error_layout into itself from every constructor and adds no behaviour of its
 * own. When init is given a null context it skips inflation, so the view stays empty instead of
 * failing.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

public class NetWorkErrorView extends RelativeLayout {
    public NetWorkErrorView(Context context) {
        super(context);
        init(context);
    }

    public NetWorkErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetWorkErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (context == null)
            return;
        LayoutInflater.from(context).inflate(R.layout.network_error_layout, this);
    }
}
