/*
 * Wraps an IViewHolder in a RecyclerView holder and calls its initView immediately, so the item
 * view must already exist.
 */
package com.pelsavo.novel.pagereader.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder <T> extends RecyclerView.ViewHolder {
    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> adapter) {
        super(itemView);
        holder = adapter;
        adapter.initView();
    }
}
