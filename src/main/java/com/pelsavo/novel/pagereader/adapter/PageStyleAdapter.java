/*
 * Shows page-style drawables with one marked as checked. A click records its position and redraws
 * every row, and binding marks only that position.
 */
package com.pelsavo.novel.pagereader.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.pagereader.view.PageStyle;

public class PageStyleAdapter extends BaseListAdapter<Drawable> {
    public int currentChecked;

    @Override
    public IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast expects every holder to be a BaseViewHolder wrapping a PageStyleHolder.
        PageStyleHolder pageStyleHolder = (PageStyleHolder) ((BaseViewHolder) holder).holder;
        if (currentChecked == position) {
            pageStyleHolder.setChecked();
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);
        currentChecked = pos;
        notifyDataSetChanged();
    }

    public void setPageStyleChecked(PageStyle pageStyle) {
        // Only stores the index without requesting a redraw, so call it before the list is bound.
        currentChecked = pageStyle.getIndex2();
    }

}
