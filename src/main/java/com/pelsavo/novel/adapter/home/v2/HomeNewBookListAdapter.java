/*
 * Hosts a single HomeBookListViewV2 inside a vlayout delegate cell. On the first bind that has
 * data, it clears the cell's FrameLayout, builds the view with the owning fragment, gives it the
 * list's first entry and adds it. Later binds keep that same view, so list changes after creation
 * do not reach it through binding. notifyLoaded forwards a load state to the view once it exists
 * and does nothing before that.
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
import com.pelsavo.novel.customview.home.v2.HomeBookListViewV2;
import com.pelsavo.novel.ui.home.fragment.v2.HomeHotFragmentV2;

import java.util.ArrayList;

/**
 * 新书上架的 父类容器
 */
public class HomeNewBookListAdapter extends BaseDelegateAdapter<ArrayList<HomeClassTypeBean>> {

    /**
     * Stays null until the first bind with a non-empty list, then is reused for the adapter's
     * lifetime.
     */
    public HomeBookListViewV2 bookListView;
    public HomeHotFragmentV2 fragment;

    /**
     * 新书上架的容器
     */
    public HomeNewBookListAdapter(HomeHotFragmentV2 fragment,
                                  Context context, LayoutHelper layoutHelper, int mViewType,
                                  ArrayList<ArrayList<HomeClassTypeBean>> mList, int layoutId) {
        super(context, layoutHelper, mViewType, mList, layoutId);
        this.fragment = fragment;
    }

    /**
     * Calls made before the view exists are dropped, not queued.
     */
    public void notifyLoaded(int state) {
        if (bookListView != null) {
            bookListView.onLoaded(state);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Creation happens only once. Both conditions are needed, since an empty list has no entry
        // to pass and an existing view must not be duplicated.
        if (list.size() > 0 && bookListView == null) {
            FrameLayout frameLayout = holder.getView(R.id.view_booklist_content_vlayout);
            // Clears whatever the recycled cell held before the new view is added.
            frameLayout.removeAllViews();
            bookListView = new HomeBookListViewV2(mContext, fragment);
            // Only the first element of the outer list is shown; any later entries are never read
            // here.
            bookListView.setData(list.get(0));
            frameLayout.addView(bookListView);
        }
    }
}
