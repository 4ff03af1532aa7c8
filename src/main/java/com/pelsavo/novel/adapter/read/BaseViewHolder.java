/*
 * Wraps an IViewHolder in a RecyclerView holder and calls its initView once, as the holder is
 * built.
 */
package com.pelsavo.novel.adapter.read;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        holder.initView();
    }
}
