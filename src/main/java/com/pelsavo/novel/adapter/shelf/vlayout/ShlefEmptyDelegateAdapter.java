/*
 * Shows a fixed number of rows of one view type for the shelf's empty state, using a layout id
 * given by the caller. Each holder it builds stores its emptyLayout and featuredTv into fields of
 * the adapter itself. hideEmptyView, showEmptyView and setEmptyText therefore act on the views of
 * the most recently created holder, and do nothing until a holder has been created.
 */
package com.pelsavo.novel.adapter.shelf.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;


/**
 * <p>
 * 书架 空状态
 */
public class ShlefEmptyDelegateAdapter extends DelegateAdapter.Adapter<ShlefEmptyDelegateAdapter.ShelfEmplyViewHolder> {

    public LayoutHelper mLayoutHelper;
    /**
     * getItemCount returns this value unchanged, so the caller sets how many rows appear (for
     * example, 1 for a single empty panel).
     */
    public int mCount = -1;
    public int mLayoutId = -1;
    /**
     * The single type reported for every position. onCreateViewHolder inflates only when asked for
     * this type.
     */
    public int viewType = -1;
    public Context mContext;


    public ShlefEmptyDelegateAdapter(Context context, LayoutHelper layoutHelper, int mLayoutId, int mCount, int viewType) {
        this.mContext = context;
        this.mCount = mCount;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = mLayoutId;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Null until the first holder is built, and overwritten by each later holder's constructor.
     */
    public LinearLayout emptyLayout;
    public TextView featuredTv;

    public void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);

        }

    }

    public void showEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * If called before any holder exists the text is dropped, so it has to be called again after
     * the view is created.
     */
    public void setEmptyText(String text) {
        if (featuredTv != null) {
            featuredTv.setText(text);
        }
    }

    @NonNull
    @Override
    public ShelfEmplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShelfEmplyViewHolder itemHolder = null;
        // Any other view type leaves itemHolder null.
        if (viewType == this.viewType) {
            itemHolder = new ShelfEmplyViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShelfEmplyViewHolder holder, int position) {
        holder.itemView.setTag(5);
        // This registers on the adapter's emptyLayout field, which belongs to the last holder
        // built, not necessarily to the holder being bound.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public class ShelfEmplyViewHolder extends BaseViewHolder {

        public ShelfEmplyViewHolder(View itemView) {
            super(itemView);
            // As an inner class, the holder writes straight into the enclosing adapter's fields.
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.shelf_emplty_lay);
            featuredTv = itemView.findViewById(R.id.shelf_item_jingp_tv);
        }
    }
}
