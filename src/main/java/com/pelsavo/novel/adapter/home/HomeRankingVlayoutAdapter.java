/*
 * Defines a vlayout section whose rows all use one view type and the ranking layout. Creating a
 * holder looks up the HomeRankingView in that layout, sets its channel from the owning fragment's
 * tabIndex, and stores it in the adapter's ui field. refreshData forwards to that stored view, so
 * it does nothing until a holder exists and then reaches only the most recently created one.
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
import com.pelsavo.novel.customview.home.HomeRankingView;
import com.pelsavo.novel.customview.tab.MyTabLayout;
import com.pelsavo.novel.ui.home.fragment.HomeHotFragment;

@Deprecated
public class HomeRankingVlayoutAdapter extends DelegateAdapter.Adapter<HomeRankingVlayoutAdapter.MainViewHolder> {

    public Context mContext;
    public LayoutHelper mLayoutHelper;
    public HomeHotFragment homeHotFragment;
    public int mCount = 0;
    public int viewType;
    public HomeRankingView ui;
    public VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Only this constructor sets homeHotFragment, and every holder reads the fragment's tabIndex
     * when it is created, so holders need an adapter built this way.
     */
    public HomeRankingVlayoutAdapter(HomeHotFragment homeHotFragment, Context context, LayoutHelper layoutHelper, int count, int oldType) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        this.homeHotFragment = homeHotFragment;
        this.viewType = oldType;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the type given at construction, so this section has a single view
        // type.
        return viewType;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public HomeRankingVlayoutAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // A view is inflated only for the stored type; any other type returns null.
        if (type == this.viewType) {
            return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.vlayout_ranking_layout, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolderWithOffset(@NonNull MainViewHolder holder, int position, int offsetTotal) {
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int i) {
        // Each bound row's view is tagged with the Integer 1, and nothing else is bound here.
        mainViewHolder.itemView.setTag(1);
    }

    public void refreshData() {
        // The check covers the time before any holder has been created, when ui is still null.
        if (ui != null)
            ui.refreshData();
    }

    public class MainViewHolder extends BaseViewHolder implements MyTabLayout.MyTabLayoutSelectLinster {

        public MainViewHolder(View view) {
            super(view);
            // Writes to the enclosing adapter's ui field, so each new holder replaces the view
            // that refreshData will reach.
            ui = view.findViewById(R.id.ranking_content_layout);
            ui.setChannel(getHomeHotFragment(HomeRankingVlayoutAdapter.this).tabIndex);
        }

        @Override
        public void selectre(int pos) {

        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }

    /**
     * A static accessor for the fragment field; it returns null when the four-argument constructor
     * was used.
     */
    public static HomeHotFragment getHomeHotFragment(HomeRankingVlayoutAdapter homeRankingVlayoutAdapter) {
        return homeRankingVlayoutAdapter.homeHotFragment;
    }
}
