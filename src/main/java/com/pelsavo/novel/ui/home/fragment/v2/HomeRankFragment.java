/*
 * Shows a ranking list: the first book in a single-row section and up to seven more in a
 * three-column grid, both backed by vlayout sub-adapters under one DelegateAdapter. initContent
 * reads the arguments, registers with EventBus, builds both sections, seeds the grid from the
 * tab's cache, then asks the presenter for data. getDataSuccess splits the response between the
 * shared topBooks and gridBooks lists, caches it on index 0 and reports shown books through
 * eventIds. Size events reload the list, Marker events repeat the show report, and onDestroy
 * unregisters.
 */
package com.pelsavo.novel.ui.home.fragment.v2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.view.home.v2.HomeRankContract;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.home.v2.RankPrecenter;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import com.pelsavo.novel.adapter.home.v2.HomeRankItemAdapter;
import com.pelsavo.novel.adapter.home.v2.HomeRankOneAdapter;
import app.model.Size;
import app.model.item.Cell;
import app.model.item.Marker;
import app.fragment.LoadingMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 */
@CreatePresenter(RankPrecenter.class)
public class HomeRankFragment extends LoadingMvpFragment<HomeRankContract.View, RankPrecenter> implements HomeRankContract.View {


    public RecyclerView recyclerView;
    public List<DelegateAdapter.Adapter> adapters;
    public DelegateAdapter delegateAdapter;
    public String url;
    public int tab = 0;
    public int index;
    public int viewTypeOne = 1;
    public HomeRankOneAdapter rankOneAdapter;
    public int viewTypeGrid = 2;
    public HomeRankItemAdapter gridAdapter;
    public ArrayList<BookItemBean> gridBooks = new ArrayList<>();
    public ArrayList<BookItemBean> topBooks = new ArrayList<>();
    @BindView(R.id.layout_error_home_rank)
    public NetWorkErrorView netWorkErrorView;
    public ArrayList<String> eventIds = new ArrayList<>();

    /**
     * The three keys must match the ones initContent reads back, since the fragment gets url,
     * index and tab only through these arguments.
     */
    public static HomeRankFragment newInstance(String url, int index, int tab) {
        HomeRankFragment fragment = new HomeRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("index", index);
        bundle.putInt("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initContent() {
        // Expects arguments set by newInstance; a fragment built without them has none to read
        // here.
        url = getArguments().getString("url");
        index = getArguments().getInt("index");
        tab = getArguments().getInt("tab");
        // Registration must come before any Size or Marker post is expected; onDestroy removes it.
        EventBus.getDefault().register(this);
        recyclerView = rootView.findViewById(R.id.recylerview_home_rank);
        adapters = new LinkedList<>();
        // 创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        // recyclerView has to be assigned first, because addScrollListener attaches to the field,
        // not to a parameter.
        addScrollListener(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(8, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        MyDefaultItemAnimator defaultItemAnimator = new MyDefaultItemAnimator();//item设置动画
        recyclerView.setItemAnimator(defaultItemAnimator);
        LinearLayoutHelper oneHelper = new LinearLayoutHelper();
        // Both adapters hold the same list objects as the fragment, so getDataSuccess fills
        // topBooks and gridBooks in place and then only needs notifyDataSetChanged.
        rankOneAdapter = new HomeRankOneAdapter(getActivity(), oneHelper, R.layout.book_rank_one_item_layout,
                topBooks, viewTypeOne, index + "");
        // Three columns, 16dp left and 12dp top margin, and twice the 12dp unit as the vertical
        // gap between grid rows.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(ScreenUtils.dpToPx(16), UIUtils.getDp_12(), 0, 0);
        gridLayoutHelper.setVGap(UIUtils.getDp_12() * 2);
        gridAdapter = new HomeRankItemAdapter(getActivity(), gridLayoutHelper, R.layout.book_new_item_layout,
                gridBooks, viewTypeGrid, index + "");
        adapters.add(rankOneAdapter);
        adapters.add(gridAdapter);
        delegateAdapter.setAdapters(adapters);
        // The cached list for this tab goes into the grid so something shows before the network
        // response replaces it.
        gridBooks.addAll(MyCacheUtils.getHomeClassListData(tab + ""));
        gridAdapter.notifyDataSetChanged();
        showLoading();
        getPresenter().getRankData(url, tab);
        netWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the error view retries with the same url and tab.
                getPresenter().getRankData(url, tab);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_rank_layout;
    }

    @Override
    public Class getFragmentClass() {
        return HomeRankFragment.class;
    }

    @Override
    public void getDataSuccess(ArrayList<BookItemBean> books) {
        topBooks.clear();
        eventIds.clear();
        gridBooks.clear();
        // Index 0 goes to topBooks and indexes 1 to 7 go to gridBooks, so a list of 10 books
        // yields 1 top book, 7 grid books, and books 8 and 9 are dropped.
        for (int i = 0; i < books.size(); i++) {
            if (books.size() > 0 && i == 0) {//第一位数据
                topBooks.add(books.get(0));
            }
            if (books.size() > 0 && i > 0 && i < 8) {//2-8位数据
                gridBooks.add(books.get(i));
            }
        }
        rankOneAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
        netWorkErrorView.setVisibility(View.GONE);
        //缓存排行榜
        if (index == 0) {
            String booksJson = new Gson().toJson(books);
            // The full response, not the split lists, is compared as JSON with the string stored
            // under "homeclasslist" plus tab, and saved only when the two differ.
            if (!booksJson.equals(AppReadFiled.getInstance().getString(getContext(), "homeclasslist" + tab))) {
                MyCacheUtils.saveHomeClassListData(books, tab + "");
            }
        }
        SmLog.info("newhome====获取排行榜数据成功==" + index + "=====" + gridBooks.size());
        // Only non-zero index tabs send the home event with the ids of every returned book, top
        // and grid alike.
        if (index != 0) {
            String ids = AppEventHttpUtils.getBookItemIds(books);
            AppEventHttpUtils.eventHome(5, ids, tab + "");
        }
        EventUtils.appEventShow(22, gridBooks, eventIds, tab);
        EventUtils.appEventShow(22, topBooks, eventIds, tab);
        // The empty overlay depends on the grid alone: a response with one book fills the top
        // section but still shows "暂无数据".
        if (gridBooks.size() == 0) {
            EmptyView emptyView = new EmptyView(getContext(), "暂无数据");
            showOverlay(emptyView);
        } else {
            hideOverlay();
            // A Cell event is posted only when the grid has content.
            EventBus.getDefault().post(new Cell(1, 0));
        }
    }


    @Override
    public void showError(String msg) {
        super.showError(msg);
        SmLog.info("newhome====获取排行榜数据失败==" + msg);
        // On failure the error view appears only if the grid is empty, so cached or earlier
        // results stay on screen.
        if (gridBooks.size() == 0) {
            netWorkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
    }

    /**
     * Each Marker event reports the books now shown again, using the same eventIds list as
     * showBooks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventData(Marker marker) {
        if (marker != null) {
            EventUtils.appEventShow(22, gridBooks, eventIds, tab);
            EventUtils.appEventShow(22, topBooks, eventIds, tab);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新页面
     *
     * @param size
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refshData(Size size) {
        if (size != null) {
            if (getPresenter() != null) {
                // Clearing eventIds before reloading starts the next show report from an empty
                // list; getDataSuccess clears it again when the data arrives.
                eventIds.clear();
                getPresenter().getRankData(url, tab);
            }
        }
    }

    /**
     * Both callbacks only call the superclass, so the listener adds no behaviour yet.
     */
    public final void addScrollListener(VirtualLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
}
