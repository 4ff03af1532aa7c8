/*
 * Shows classification type names as a single-choice list in a RecyclerView. The chosen row is
 * highlighted with a white background, accent text and a visible check view. The choice moves
 * through setSelection and resetSelection, which clear the old bean's choose flag, set the new
 * one, redraw with notifyDataSetChanged and then update selectedPosition. onBindViewHolder reads
 * only the beans' flags, and each row's click listener receives this adapter and its position.
 */
package com.pelsavo.novel.adapter.classify;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.adapter.read.BaseListAdapter;
import com.pelsavo.novel.bean.classify.ClassifyTypeBean;

import ext.novel.app.adapter.classify.ClassifyTypeClickListener;

import java.util.ArrayList;

/**
 * Single-choice items of classification types. The selection lives both in each bean's choose flag
 * and in selectedPosition, and the two must change together.
 */
public class ClassifyTypeAdapter extends BaseRecyclerAdapter<ClassifyTypeBean, ClassifyTypeAdapter.ClassifyTypeViewHolder> {

    /**
     * Stored by setOnItemClickListener; this class never calls it.
     */
    public BaseListAdapter.ItemClickListener onItemClickListener ;

    // index of the currently chosen item
    public int selectedPosition = 0;

    /**
     * Kept so color resources can be resolved during bind.
     */
    public Activity activity;

    public ClassifyTypeAdapter(Activity activity, ArrayList<ClassifyTypeBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    /**
     * Moves the choice back to the first item. This needs a non-empty items and a selectedPosition
     * that is still in range.
     */
    public void resetSelection() {
        // The old flag is cleared before item 0 is set. When selectedPosition is already 0, the
        // item is cleared and set again, and ends up chosen.
        items.get(selectedPosition).setChoose(false);
        items.get(0).setChoose(true);
        notifyDataSetChanged();
        // Binding reads only the beans' flags, so updating this field after notifyDataSetChanged
        // does not change what is drawn.
        selectedPosition = 0;
    }

    public void setSelection(int position) {
        int lastPosition = selectedPosition;
        // Choosing the current row again returns early, so no redraw happens.
        if (lastPosition == position) {
            return;
        }
        // For example, with selectedPosition 2 and position 5, bean 2 loses its flag, bean 5 gains
        // it, and selectedPosition becomes 5. position must be a valid index, or get throws before
        // any flag changes.
        items.get(lastPosition).setChoose(false);
        items.get(position).setChoose(true);
        // The whole list is redrawn rather than only the two rows that changed.
        notifyDataSetChanged();
        selectedPosition = position;
    }

    public void setOnItemClickListener(BaseListAdapter.ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ClassifyTypeViewHolder createVH(ViewGroup parent, int viewType) {
        return new ClassifyTypeViewHolder(inflater.inflate(
                R.layout.fragment_classify_type_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ClassifyTypeViewHolder holder, final int position) {
        holder.nameTv.setText(items.get(position).getName());
        // Both branches set the background, text color and check visibility, so a recycled holder
        // never keeps the look of its previous row.
        if (items.get(position).isChoose()) {
            holder.layout.setBackgroundResource(R.color.ffffff);
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color.fe7033));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setBackgroundResource(R.color.f5f6f7);
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color.c989fa6));
            holder.checkView.setVisibility(View.GONE);
        }
        // The position is captured at bind time and passed with this adapter to the listener.
        holder.layout.setOnClickListener(new ClassifyTypeClickListener(this, position));
    }

    public class ClassifyTypeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView nameTv;
        public View checkView;

        public ClassifyTypeViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.classify_type_layout);
            nameTv = itemView.findViewById(R.id.classify_type_name_tv);
            checkView = itemView.findViewById(R.id.classify_type_check_view);
        }
    }
}
