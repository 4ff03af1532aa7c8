/*
 * Hosts a HomeRankingViewV2 inside a vlayout delegate cell, built from the list's first entry
 * together with the owning fragment. The view is created on the first bind with data. It is
 * rebuilt on a later bind if the existing view reports that its fragments are detached or
 * destroyed; otherwise the same view is kept. notifyLoaded forwards a load state to the current
 * view and does nothing while none exists.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.home.v2.HomeRankingViewV2;
import com.pelsavo.novel.ui.home.fragment.v2.HomeHotFragmentV2;

import com.pelsavo.novel.pagereader.utils.LogUtils;

import java.util.ArrayList;

/**
 * 首页 排行的父类容器
 */
public class HomeNewRankAdapter extends BaseDelegateAdapter<ArrayList<HomeClassTypeBean>> {

    /**
     * Null until first created on bind; replaced only by the rebuild branch.
     */
    public HomeRankingViewV2 rankView;
    public HomeHotFragmentV2 fragment;

    public HomeNewRankAdapter(HomeHotFragmentV2 fragment,
                              Context context, LayoutHelper layoutHelper, int mViewType,
                              ArrayList<ArrayList<HomeClassTypeBean>> mList, int layoutId) {
        super(context, layoutHelper, mViewType, mList, layoutId);
        this.fragment = fragment;
    }

    /**
     * Forwards the state to whichever ranking view currently exists, including one just rebuilt.
     */
    public void notifyLoaded(int state) {
        if (rankView != null) {
            rankView.onLoaded(state);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The rebuild path runs before the creation check. Afterwards rankView is non-null, so the
        // block below is skipped on the same bind.
        if (rankView != null && rankView.isFragmentsDetachedOrDestroyed()){
            LogUtils.e("fragment======rank重新添加vp");
            FrameLayout frameLayout = holder.getView(R.id.view_rank_content_vlayout);
            // Old content is removed before the replacement view is added, so only one ranking
            // view sits in the cell.
            frameLayout.removeAllViews();
            rankView = new HomeRankingViewV2(mContext,fragment);
            rankView.setData(list.get(0));
            frameLayout.addView(rankView);
        }
        // First creation, guarded by a non-empty list so that list.get(0) has an entry.
        if (list.size() > 0 && rankView == null) {
            FrameLayout frameLayout = holder.getView(R.id.view_rank_content_vlayout);
            frameLayout.removeAllViews();
            rankView = new HomeRankingViewV2(mContext,fragment);
            rankView.setData(list.get(0));
            frameLayout.addView(rankView);
        }
    }
}
