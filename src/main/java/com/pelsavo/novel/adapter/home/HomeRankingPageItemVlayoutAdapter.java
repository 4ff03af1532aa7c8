/*
 * Defines a vlayout section that inflates a given number of ranking page-item rows from one layout
 * and leaves them unbound, so each row shows only what the layout defines. The four-argument
 * constructor stores the context, layout helper, row count and layout params. The fragment
 * constructor delegates to it with full-width params 300 pixels high, then records the fragment.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.home.fragment.HomeHotFragment;

@Deprecated
public class HomeRankingPageItemVlayoutAdapter extends DelegateAdapter.Adapter<HomeRankingPageItemVlayoutAdapter.HomeItemPageItemViewHolder> {

    public Context mContext;
    public LayoutHelper mLayoutHelper;
    public HomeHotFragment homeHotFragment;
    public int mCount = 0;
    public VirtualLayoutManager.LayoutParams mLayoutParams;

    public HomeRankingPageItemVlayoutAdapter(HomeHotFragment homeHotFragment, Context context, LayoutHelper layoutHelper, int count) {
        // The delegate call must come first in Java, so the fragment field is assigned only after
        // context, helper, count and params are stored.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        this.homeHotFragment = homeHotFragment;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at construction, and a count of 0 gives an empty section.
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper unchanged, so DelegateAdapter lays out this section with
        // whatever helper was passed in.
        return mLayoutHelper;
    }

    @Override
    public HomeItemPageItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching it to the parent, so RecyclerView can attach it
        // when the row is laid out.
        return new HomeItemPageItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.vlayout_homeranking_pageitem_layout, viewGroup, false));
    }

    public HomeRankingPageItemVlayoutAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public void onBindViewHolder(HomeItemPageItemViewHolder homeItemPageItemViewHolder, int i) {

    }

    @Override
    public void onBindViewHolderWithOffset(HomeItemPageItemViewHolder holder, int position, int offsetTotal) {
    }

    public class HomeItemPageItemViewHolder extends BaseViewHolder {
        public HomeItemPageItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }
}
