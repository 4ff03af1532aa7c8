/*
 * Adds one trailing footer row to a subclass's data rows. The item count is the data count plus
 * one when a footer view is set, and the footer sits at position getDataCount(). The footer type
 * bypasses the subclass for both creating and binding.
 */
package com.sm.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter with an optional footer row after the items (the load-more view); subclasses bind
 * the items.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE keeps the footer type apart from the subclass's own view types, which
     * default to 0.
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE;

    public View footerView;

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public abstract int getDataCount();

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public int getDataViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return footerView != null && position == getDataCount() ? TYPE_FOOTER : getDataViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Wraps the stored footer view itself rather than inflating a new one.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders never reach the subclass, and because the footer comes last, data
        // positions equal item positions.
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindDataViewHolder(holder, position);
        }
    }
}
