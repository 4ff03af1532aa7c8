/*
 * Fills a vlayout section with mCount copies of one static layout under a single view type. It
 * hands its LayoutHelper to the layout manager and binds no data to the copies.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

public class FengeViewDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {


    public LayoutHelper mLayoutHelper;

    public Context mContext;
    /**
     * The -1 defaults are always replaced by the constructor; getItemCount returns mCount exactly
     * as given.
     */
    public int mCount = -1;
    public int mLayoutId = -1;
    public int viewType = -1;

    public FengeViewDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count,int type) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.viewType = type;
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

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the adapter's own view type inflates mLayoutId; any other type gets a bare empty
        // View, so a holder is still returned.
        if (viewType == this.viewType){
            return  new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        return  new BaseViewHolder(new View(mContext));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The inflated layout shows no per-item data, so there is nothing to bind.
        return;
    }

}
