/*
 * A footer view that inflates a layout with three status children and shows exactly one of them at
 * a time. Each constructor calls init to inflate the layout and look up the three children.
 * failure, loading and noMore then each make one child visible and hide the other two.
 */
package com.sm.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.ad.R;

/**
 * 列表最后的提示视图，上拉刷新到最后一项时显示
 */
public class LoadMoreView extends FrameLayout {
    /**
     * 加载数据的状态显示
     */
    public LinearLayout loadingLayout;

    public TextView failureText;

    public RelativeLayout noMoreLayout;

    public LoadMoreView(Context context) {
        super(context);
        init();
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void failure() {
        loadingLayout.setVisibility(View.GONE);
        failureText.setVisibility(View.VISIBLE);
        noMoreLayout.setVisibility(View.GONE);
    }

    public void init() {
        // Inflating with this as root attaches the layout's views to this FrameLayout, so the
        // findViewById lookups below find them.
        FrameLayout.inflate(getContext(), R.layout.item_footer, this);
        loadingLayout = this.findViewById(R.id.ll_label_loading);
        failureText = this.findViewById(R.id.tv_label_fail);
        noMoreLayout = this.findViewById(R.id.rl_label_no_more);
    }

    public void loading() {
        // The three state methods dereference the looked-up children, so they rely on init having
        // run in the constructor.
        loadingLayout.setVisibility(View.VISIBLE);
        failureText.setVisibility(View.GONE);
        noMoreLayout.setVisibility(View.GONE);
    }

    public void noMore() {
        loadingLayout.setVisibility(View.GONE);
        failureText.setVisibility(View.GONE);
        noMoreLayout.setVisibility(View.VISIBLE);
    }
}
