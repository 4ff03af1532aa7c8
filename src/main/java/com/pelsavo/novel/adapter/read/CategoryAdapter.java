/*
 * Shows the chapter list as a RecyclerView of text rows and tints each row by two things: whether
 * it sits at selectedPosition, and the chapter's state. replaceData forces the first chapter's
 * state to 2. Binding the highlighted row promotes state 1 to 2, so chapters that have been
 * highlighted keep a different color later. setChapter and setSelectedPosition move the highlight
 * and redraw every row. Taps go out through OnItemClickListener.
 */
package com.pelsavo.novel.adapter.read;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.pagereader.view.TxtChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录 Adapter
 */

public class CategoryAdapter extends BaseRecycleAdapter<TxtChapter, CategoryAdapter.MCategoryViewHolder> {


    /**
     * Index of the highlighted row, 0 by default. It is not range checked, so a value past the end
     * simply highlights no row.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Null means row taps are ignored; this adapter only ever calls itemClick, never saveCall.
     */
    public OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, ArrayList<TxtChapter> data) {
        super(context, data);
    }

    /**
     * Marks the current row with fe7033 text and the selected flag; onBindViewHolder clears both
     * for every other row.
     */
    public void highlightView(TextView view) {
        view.setTextColor(ContextCompat.getColor(context, R.color.fe7033));
        view.setSelected(true);
    }


    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces every chapter. The first chapter's state is forced to 2, so when it is not
     * highlighted it shows the c989fa6 color.
     */
    public void replaceData(List<TxtChapter> list) {
        this.list.clear();
        this.list.addAll(list);
        if (this.list.size()>0){
            this.list.get(0).setState(2);
        }

        notifyDataSetChanged();
    }

    /**
     * Same effect as setSelectedPosition. The full redraw is needed because the previously
     * highlighted row must also be rebound to lose its color.
     */
    public void setChapter(int chapter) {
        selectedPosition = chapter;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    @Override
    public MCategoryViewHolder createVH(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root params apply.
        return new MCategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MCategoryViewHolder holder, int position) {
        // Binding the selected row changes its state from 1 to 2. After the highlight moves
        // away, that row shows c989fa6 instead of c2b3138.
        if (position == selectedPosition) {
            highlightView(holder.chapterTv);
            // Only state 1 is promoted. States 0 and 2 are left as they are, so a state-0 row goes
            // back to c2b3138 once the highlight leaves it.
            if (list.get(position).getState() != 0){
                if (list.get(position).getState() == 1){
                    list.get(position).setState(2);
                }
            }

        } else {
            // Recycled views can still carry the highlight, so every other row resets the selected
            // flag and color. A state of 0 (none) or 1 gives c2b3138, and any other state gives
            // c989fa6.
            holder.chapterTv.setSelected(false);
            if (list.get(position).getState() == 0){
                holder.chapterTv.setTextColor(ContextCompat.getColor(context, R.color.c2b3138));
            }else {
                if (list.get(position).getState() == 1) {
                    holder.chapterTv.setTextColor(ContextCompat.getColor(context, R.color.c2b3138));
                } else {
                    holder.chapterTv.setTextColor(ContextCompat.getColor(context, R.color.c989fa6));
                }
            }

        }
        // The title is set on every bind because recycled views still hold the previous row's
        // text.
        holder.chapterTv.setText(list.get(position).getTitle());
        // Sends only the row index. The adapter does not move the highlight itself, so the
        // listener has to call setSelectedPosition or setChapter for that.
        holder.chapterTv.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    public interface OnItemClickListener {

        void itemClick(int position);

        void saveCall(int position);
    }


    /**
     * Non-static inner holder that looks up the chapter TextView once per created row.
     */
    public class MCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterTv;

        public MCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            chapterTv = itemView.findViewById(R.id.category_tv_chapter);
        }
    }
}
