/*
 * Shows a channel's category page in a vlayout RecyclerView built from four sub-adapters: a
 * banner, a grid of categories, a list of tag groups and a type section. The category and type
 * lists can arrive through the newInstance arguments. When the category list is empty, initViews
 * asks the presenter for the channel, and getChannelSuccess then refills both lists in place. Tags
 * are requested at the end of each initViews, and every tag result is appended through
 * getClassTagSuccess. The grid, tag and type adapters are built around the fragment's lists, so
 * those lists are changed in place and then notified.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.renlemex.base.factory.CreatePresenter;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.classify.ClassifyListBean;
import com.pelsavo.novel.bean.classify.ClassifyTypeBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.OtherBannerView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.classify.ClassifyPrecenter;

import app.fragment.BaseLoadingFragment;
import app.share.DeviceHelper2;
import com.pelsavo.novel.adapter.home.FengeViewDelegateAdapter;
import com.pelsavo.novel.adapter.classify.ClassifyListAdapter;
import app.novel.main.adapter.classify.SpreadAdapter;
import com.pelsavo.novel.adapter.classify.ClassifyTagItemAdapter;
import com.pelsavo.novel.view.classify.ClassifyContruct;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 分类下的item项
 */
@CreatePresenter(ClassifyPrecenter.class)
public class ClassifyTagItemFragment extends BaseLoadingFragment<ClassifyContruct.View, ClassifyPrecenter>  implements ClassifyContruct.View {
    @BindView(R.id.recyclerview_classify_tag)
    public RecyclerView recyclerView;

    public DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> adapters;

    public ClassifyListAdapter gridAdapter;
    public ClassifyTagItemAdapter tagAdapter;
    public SpreadAdapter typeAdapter;

    public int bannerType = 1;
    public int gridType = 2;
    public int tagType = 3;
    public int typeType = 4;
    public OtherBannerView bannerView;
    public int bannerState = 1;//1-准备显示 2-已显示
    public int channel = 0;
    /**
     * Lists handed to the grid, tag and type adapters. tagLists holds one inner list per tag
     * result.
     */
    public ArrayList<ClassifyListBean> listData = new ArrayList<>();
    public ArrayList<ArrayList<ClassifyItemTagBean>> tagLists = new ArrayList<>();
    public ArrayList<ClassifyTypeBean> dateList = new ArrayList<>();
    @Override
    public Class getFragmentClass() {
        return ClassifyTagItemFragment.class;
    }
    //新建一个本类的静态方法 传递参数给本fragment
    public static ClassifyTagItemFragment newInstance(int channel, ArrayList<ClassifyListBean> listData, ArrayList<ClassifyTypeBean> dateList) {
        ClassifyTagItemFragment lfm = new ClassifyTagItemFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("channel",channel);
        bundle.putSerializable("list",listData);
        bundle.putSerializable("date",dateList);
        lfm.setArguments(bundle);
        return lfm;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_tag_item_layout;
    }

    @Override
    public void initViews() {
        channel = getArguments().getInt("channel");
        adapters = new LinkedList<>();
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 100 recycled views of view type 2, the gridType value, instead of
        // RecyclerView's default of five.
        viewPool.setMaxRecycledViews(2,100);
        delegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(delegateAdapter);
        //设置动画效果
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());

        ArrayList<ClassifyListBean> list = (ArrayList<ClassifyListBean>) getArguments().getSerializable("list");
        List<ClassifyTypeBean> types = (List<ClassifyTypeBean>) getArguments().getSerializable("date");
        // list is null when nothing was passed in. listData then stays empty and the channel
        // request below fills it.
        if (list != null) {
            listData.addAll(list);
        }

        // Only the first date entry is kept, matching getChannelSuccess, which also uses only the first
        // type.
        if (types != null && types.size() > 0) {
            dateList.add(types.get(0));
        }

        // When no list was passed in, the error view stays up as a placeholder while the request
        // runs. getChannelSuccess, complete or showError then replace or hide it.
        if (listData.size() == 0) {
            showStateView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry reloads only the channel data, not the tags, and hides the error
                    // view so the loading state shows on its own.
                    showLoading();
                    hideStateView();
                    getPresenter().loadChannel(channel + "");
                }
            });
            getPresenter().loadChannel(channel +"");
        }

        // Pads the grid with blank beans up to a multiple of three so the last row is filled.
        // Example: 7 items leave remainder 1, so two blanks make 9; 8 items leave remainder 2, so
        // one blank makes 9.
        if (listData.size() > 0 && listData.size() % 3 != 0) {
            if (listData.size() % 3 == 1) {
                listData.add(new ClassifyListBean());
                listData.add(new ClassifyListBean());
            } else if (listData.size() % 3 == 2) {
                listData.add(new ClassifyListBean());
            }
        }

        /**
         * 设置Banner
         */
        FengeViewDelegateAdapter bannerAdapter = new FengeViewDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.other_banner,1, bannerType){
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                bannerView = (OtherBannerView) holder.getView(R.id.homebanner_view2);
                if (bannerState == 1) {
                    bannerState = 2;
                    bannerView.setData(channel, 3);
                }
            }
        };
        /**
         * 设置分类列表
         */
        int spanCount = 2;
        // Two columns on small screens, three otherwise.
        if (!DeviceHelper2.isSmallScreen(getApplicationContext())) {
            spanCount = 3;
        }
        GridLayoutHelper helper = new GridLayoutHelper(spanCount);
        helper.setMargin(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16));
        helper.setVGap(ScreenUtils.dpToPx(24));
        helper.setHGap(ScreenUtils.dpToPx(10));
        gridAdapter = new ClassifyListAdapter(getContext(), helper, R.layout.fragment_classify_list_list_item_layout, listData, gridType, channel + "");

        MarginLayoutHelper helper1 = new LinearLayoutHelper();
        helper1.setMargin(ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(6));
        tagAdapter = new ClassifyTagItemAdapter(getContext(), helper1, R.layout.classify_tag_item_layout, tagLists, tagType, channel + "");

        MarginLayoutHelper helper2 = new LinearLayoutHelper();
        helper2.setMargin(ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(6));
        typeAdapter = new SpreadAdapter(getContext(), helper2, R.layout.spread_classify_item_lay, dateList, typeType, channel + "");

        // The add order fixes the on-screen order: banner, grid, tags, then types.
        adapters.add(bannerAdapter);
        adapters.add(gridAdapter);
        adapters.add(tagAdapter);
        adapters.add(typeAdapter);
        delegateAdapter.setAdapters(adapters);
        //标签
        getPresenter().loadClassTag(channel +"");
    }
    //===================================Presenter
    @Override
    public void getClassTagSuccess(ArrayList<ClassifyItemTagBean> obj) {
        // Each call appends the whole result as one more group, so tagLists grows by one entry per
        // response instead of being replaced.
        tagLists.add(obj);
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getChannelSuccess(ClassifyBean classifyBean) {
        hideStateView();
        hideLoading();
        listData.clear();
        dateList.clear();
        // A null bean, or one with no types, leaves both lists empty after the clears above, which
        // empties the grid and the type section.
        if (classifyBean != null && classifyBean.getType().size() > 0) {
            listData.addAll(classifyBean.getType().get(0).getList());
            dateList.add(classifyBean.getType().get(0));
        }
        // Same padding to a multiple of three as in initViews, because listData has just been
        // refilled.
        if (listData.size() > 0 && listData.size() % 3 != 0) {
            if (listData.size() % 3 == 1) {
                listData.add(new ClassifyListBean());
                listData.add(new ClassifyListBean());
            } else if (listData.size() % 3 == 2) {
                listData.add(new ClassifyListBean());
            }
        }
        // Only the grid and type adapters are notified here; the tag rows are updated separately
        // in getClassTagSuccess.
        gridAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }
    @Override
    public void getOtherSuccess(ArrayList<HomeClassTypeBean> type) {

    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
        // Hiding the state view means any error view still on screen is removed whenever this
        // runs.
        hideStateView();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        hideLoading();
        // Like the placeholder retry in initViews, this reloads the channel data only, at the
        // current channel.
        showStateView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                hideStateView();
                getPresenter().loadChannel(channel + "");
            }
        });
    }
}
