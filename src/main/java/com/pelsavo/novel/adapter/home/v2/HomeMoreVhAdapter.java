/*
 * Supplies the load-more footer block to a vlayout DelegateAdapter, with a fixed item count and
 * one view type inflated from the given layout. Each bind finds the retry text view and sizes it
 * by loadState: height 0 when the state is 1, otherwise 40dp. It also attaches a
 * LoadMoreClickListener. setLoadState stores the new state and, if a view has already been bound,
 * resizes that view at once; otherwise the state applies at the next bind.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;

import shared.novel.app.adapter.home.listener.LoadMoreClickListener;

/**
 * 加载更多 adapter
 */
public class HomeMoreVhAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    public Context mContext;
    public LayoutHelper mLayoutHelper;
    /**
     * getItemCount returns this value unchanged, so the constructor's count alone decides how many
     * footer rows exist.
     */
    public int mCount = -1;
    public int mLayoutId = -1;
    public int viewType = -1;
    public int loadState = 1; // 1 时隐藏重新加载按钮
    /**
     * Keeps only the most recently bound retry view. With more than one item, setLoadState resizes
     * just that last one.
     */
    public TextView aganTv;

    public HomeMoreVhAdapter(Context mContext, LayoutHelper layoutHelper, int layoutId, int count,
                             int viewType) {
        this.mContext = mContext;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the constructor's view type, whatever its index.
        return viewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A matching type inflates the layout against the parent without attaching it. Any other
        // type gets an empty plain View, which has no retry view to look up at bind time.
        if (viewType == this.viewType) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent,
                    false));
        } else {
            return new BaseViewHolder(new View(mContext));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The inflated layout must contain load_agan_tv, because the view is used below without a
        // null check.
        aganTv = holder.getView(R.id.load_agan_tv);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The view is collapsed by a zero height rather than by changing visibility. State 1 gives
        // height 0, and any other value, for example 2, gives a 40dp view.
        if (loadState == 1){
            layoutParams.height = 0;
        }else{
            layoutParams.height = ScreenUtils.dpToPx(40);
        }
        aganTv.setLayoutParams(layoutParams);
        // Each bind attaches a new listener holding this adapter.
        aganTv.setOnClickListener(new LoadMoreClickListener(HomeMoreVhAdapter.this));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * The state is stored first so a later bind uses it. The immediate resize repeats the bind's
     * height rule on the cached view.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        if (aganTv != null){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (this.loadState == 1) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = ScreenUtils.dpToPx(40);
            }
            aganTv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the helper passed to the constructor, unchanged.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }
}
