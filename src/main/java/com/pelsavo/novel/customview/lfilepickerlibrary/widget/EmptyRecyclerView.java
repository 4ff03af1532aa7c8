/*
 * Shows or hides a separate empty-state view based on whether the current adapter has any items.
 * Each new adapter gets the shared observer, and the old adapter loses it, so only the live
 * adapter can toggle the empty view. setAdapter and setmEmptyView both run the same check, so
 * either can be called first.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    //空布局
    public View mEmptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //监听器观察适配器，判断是否为空布局
    private void checkIfEmpty() {
        // Nothing to decide until both an empty view and an adapter are present.
        if (mEmptyView == null || getAdapter() == null)
            return;
        if (getAdapter().getItemCount() > 0) {
            mEmptyView.setVisibility(GONE);
        } else {
            //如果item为0时显示空布局
            mEmptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only onChanged is overridden, so the visibility check runs on full data-set change
     * notifications from the adapter.
     */
    public AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        //当设置新的适配器时注销掉旧的适配器的监听器，新的适配器注册监听器
        Adapter oldApter = getAdapter();
        if (oldApter != null) {
            // Detaching first keeps a replaced adapter from toggling the empty view later.
            oldApter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Registering an observer fires no notification, so the current item count is checked
        // right away.
        checkIfEmpty();
    }

    public void setmEmptyView(View mEmptyView) {
        this.mEmptyView = mEmptyView;
        checkIfEmpty();
    }

}
