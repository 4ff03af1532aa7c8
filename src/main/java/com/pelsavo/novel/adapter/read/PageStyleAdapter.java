/*
 * Lists page-style drawables, marks the row at currentChecked, and moves that mark to whichever
 * row is tapped.
 */
package com.pelsavo.novel.adapter.read;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.pagereader.view.PageStyle;

import app.novel.ui.adapter.read.PageStyleViewHolder;

public class PageStyleAdapter extends BaseListAdapter<Drawable> {

    /**
     * Index of the marked row, taken from the page style's getIndex2.
     */
    public int currentChecked;

    public void setPageStyle(PageStyle pageStyle) {
        currentChecked = pageStyle.getIndex2();
    }

    @Override
    public IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reaches the inner holder through BaseViewHolder.holder. This throws ClassCastException
        // unless the wrapped holder is a PageStyleViewHolder.
        PageStyleViewHolder myImageViewHolder = (PageStyleViewHolder) ((BaseViewHolder) holder).holder;
        if (currentChecked == position) {
            myImageViewHolder.setChecked();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The full redraw rebinds the previously marked row as well as the new one.
        currentChecked = position;
        notifyDataSetChanged();
    }
}
