/*
 * Lists a book's chapters, highlights the selected position and colours the other rows by each
 * chapter's state string. refreshItems replaces the list, setChapter or setSelect moves the
 * selection, and each bind recolours the row and attaches a click handler for its position.
 */
package com.pelsavo.novel.pagereader.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import c.t.b.a.a.BaseListAdapter;
import c.t.b.i.a.ChapterClickListener;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.view.TxtChapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseListAdapter<TxtChapter, CategoryAdapter.MCategoryViewHolder> {
    public OnItemClickListener onItemClickListener;
    /**
     * Holds the highlighted row and starts at 0. The value is not bounds-checked, so a position
     * outside the list highlights no row.
     */
    public int currentSelected = 0;

    public CategoryAdapter(Context context, ArrayList<TxtChapter> chapters) {
        super(context, chapters);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public void setChapter(int pos) {
        //设置当前选中的position
        currentSelected = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * chapterList must be non-null because the old items are cleared first. The first chapter's
     * state becomes 2, so it is drawn in c989fa6 while unselected.
     */
    public void refreshItems(List<TxtChapter> chapterList) {
        list.clear();
        list.addAll(chapterList);
        if (list.size()>0){
            list.get(0).setState("2");
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void itemClick(int pos);

        void saveCall(int pos);
    }

    /**
     * Behaves exactly like setChapter.
     */
    public void setSelect(int pos) {
        currentSelected = pos;
        notifyDataSetChanged();
    }

    public void setSelectedChapter(TextView mTvChapter) {
        //已读变红色
        // 且设置title滚动效果
        mTvChapter.setTextColor(ContextCompat.getColor(context, R.color.fe7033));
        mTvChapter.setSelected(true);
    }

    @Override
    public MCategoryViewHolder createVH(ViewGroup parent, int viewType) {
        return new MCategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MCategoryViewHolder holder, int position) {

        // Binding the selected row changes its state from 1 to 2, so once the selection moves away
        // the row is drawn in c989fa6 instead of c2b3138. The empty check keeps a null state away
        // from equals.
        if (position == currentSelected) {
            //选中变红色
            setSelectedChapter(holder.mTvChapter);
            if (!TextUtils.isEmpty(list.get(position).getState()))
                if (list.get(position).getState().equals("1"))
                    list.get(position).setState("2");
        } else {
            //没选中
            holder.mTvChapter.setSelected(false);
            // Unselected rows with no state or state 1 use c2b3138, and any other state uses
            // c989fa6. setSelected(false) clears a highlight left on a recycled view.
            if (TextUtils.isEmpty(list.get(position).getState())) {
                holder.mTvChapter.setTextColor(ContextCompat.getColor(context, R.color.c2b3138));
            } else if (list.get(position).getState().equals("1")) {
                holder.mTvChapter.setTextColor(ContextCompat.getColor(context, R.color.c2b3138));
            } else {
                holder.mTvChapter.setTextColor(ContextCompat.getColor(context, R.color.c989fa6));
            }
        }
        holder.mTvChapter.setText(list.get(position).getTitle());
        // A new listener is created on each bind so that it carries the current position.
        holder.mTvChapter.setOnClickListener(new ChapterClickListener(this, position));
    }

    public class MCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvChapter;
        public MCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvChapter = itemView.findViewById(R.id.category_tv_chapter);
        }
    }
}
