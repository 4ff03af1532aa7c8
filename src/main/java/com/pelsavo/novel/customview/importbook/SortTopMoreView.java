/*
 * Sort menu with three options: a tap reports 1, 2 or 3 through callBack without changing the
 * highlight itself, and callers apply the chosen order with setSortType, which stores it and
 * recolours the options. The menu starts with option 1 highlighted.
 */
package com.pelsavo.novel.customview.importbook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

import app.callback.IntCallback;

public class SortTopMoreView extends RelativeLayout {
    public Context context;
    public int sortType = 1;
    public TextView tv1, tv2, tv3;
    /**
     * Must be set before the first tap; each listener calls it without a null check.
     */
    public IntCallback callBack;

    public SortTopMoreView(Context context) {
        super(context);

        this.context = context;
        init();

    }

    public SortTopMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();

    }

    public SortTopMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init();

    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.sort_topmore_layout, this);

        tv1 = findViewById(R.id.sort_top_tv1);
        tv2 = findViewById(R.id.sort_top_tv2);
        tv3 = findViewById(R.id.sort_top_tv3);

        findViewById(R.id.sort_top_tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.call(1);
            }
        });
        findViewById(R.id.sort_top_tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.call(2);
            }
        });
        findViewById(R.id.sort_top_tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.call(3);
            }
        });
        // Highlights option 1 without changing sortType, which also defaults to 1.
        checkSelect(1);
    }

    public void setCallBack(IntCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置排序的类型
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;

        checkSelect(sortType);

    }

    /**
     * Colours the chosen option fe7033 and the other two ffffff; values other than 1 to 3 leave
     * all colours unchanged. The tv1 check covers the two-argument constructor path before init
     * has run.
     */
    private void checkSelect(int sort) {

        if (tv1 != null) {
            if (sort == 1) {
                tv1.setTextColor(getResources().getColor(R.color.fe7033));
                tv2.setTextColor(getResources().getColor(R.color.ffffff));
                tv3.setTextColor(getResources().getColor(R.color.ffffff));

            } else if (sort == 2) {

                tv2.setTextColor(getResources().getColor(R.color.fe7033));
                tv3.setTextColor(getResources().getColor(R.color.ffffff));

                tv1.setTextColor(getResources().getColor(R.color.ffffff));

            } else if (sort == 3) {

                tv3.setTextColor(getResources().getColor(R.color.fe7033));
                tv2.setTextColor(getResources().getColor(R.color.ffffff));
                tv1.setTextColor(getResources().getColor(R.color.ffffff));
            }
        }
    }


}
