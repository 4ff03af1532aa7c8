/*
 * A small menu view with two tappable areas that report a choice through an IntCallback: 1 for the
 * download area and 2 for the timing area. setCallBack must be called before either area is
 * tapped, since the click handlers call callBack without a null check.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

import app.callback.IntCallback;

public class ListenTopMoreView extends RelativeLayout{
    public IntCallback callBack;
    public Context context;


    public ListenTopMoreView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ListenTopMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ListenTopMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates the menu layout into this view and wires each area to pass its fixed code to the
     * callback.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listen_topmore_layout, this);
        findViewById(R.id.listen_more_down_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.call(1);
            }
        });
        findViewById(R.id.listen_more_timing_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.call(2);
            }
        });
    }

    public void setCallBack(IntCallback callBack) {
        this.callBack = callBack;
    }
}
