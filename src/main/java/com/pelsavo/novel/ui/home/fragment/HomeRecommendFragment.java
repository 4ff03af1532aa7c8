/*
 * Shows a recommended book list for one channel and tab. When pageIndex is 0 it first fills the
 * list from a cached copy and then replaces it with presenter results. It registers with EventBus
 * during setup and unregisters in onDestroy: a Size event equal to pageIndex reloads, and an Index
 * event equal to tabId reports the current list as a display event when pageIndex is 0. Results
 * for pageIndex 0 are saved to the cache when their JSON differs from the stored string, while
 * results for other pages are reported at once and not cached.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.view.home.HomeRecommendContract;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.precenter.home.RecommendPrecenter;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.fragment.LoadingMvpFragment;
import com.pelsavo.novel.adapter.home.HomeRecommendItemAdapter;
import app.model.Size;
import app.model.item.Index;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐界面
 */
@CreatePresenter(RecommendPrecenter.class)
@Deprecated
public class HomeRecommendFragment extends LoadingMvpFragment<HomeRecommendContract.View, RecommendPrecenter> implements HomeRecommendContract.View {
    private RecyclerView recyclerView;
    private HomeRecommendItemAdapter adapter;
    private ArrayList<BookItemBean> bookItems = new ArrayList<>();
    private String channel;
    /**
     * Read from the "index" argument; 0 marks the cached page, and any other value a fresh batch.
     */
    private int pageIndex;
    private int tabId = 0;
    @BindView(R.id.errry_layout)
    NetWorkErrorView netWorkErrorView;

    private void initPageViews() {
        // Registered here so the two event handlers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        recyclerView = rootView.findViewById(R.id.home_recommend_recycleview);
        //recycleView
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        MainActivity mainActivity = (MainActivity) getActivity();
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL, MainActivity.statusBarHeight * 1, getResources().getColor(R.color.eeff12));
        recyclerView.addItemDecoration(divider);
        adapter = new HomeRecommendItemAdapter(getContext(), bookItems, 2, 1);
        recyclerView.setAdapter(adapter);
        adapter.setSourceId(tabId);
        //请求
        if (pageIndex == 0) {
            // Cached books show at once while the network request is running, and getDataSuccess
            // replaces them when it returns.
            bookItems.addAll(MyCacheUtils.getHomeClassListData(tabId + ""));
            adapter.notifyDataSetChanged();
            showLoading();
            getPresenter().getData(channel, pageIndex + "");
        }
    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
    }

    @Override
    public Class getFragmentClass() {
        return HomeRecommendFragment.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initContent() {
        channel = getArguments().getString("channel");
        pageIndex = getArguments().getInt("index");
        tabId = getArguments().getInt("tab");
        initPageViews();
        netWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry requests again without showing the loading view.
                getPresenter().getData(channel, pageIndex + "");
            }
        });
    }

    /**
     * 懒加载  每次只加载当前界面的相关信息
     */
    @Override
    public void lazyLoad() {
        // Requests for any pageIndex, not only 0.
        if (getPresenter() != null) {
            showLoading();
            getPresenter().getData(channel, pageIndex + "");
        }
    }

    public static HomeRecommendFragment newInstance(String channel, int pageIndex, int tabId) {

        Bundle args = new Bundle();
        args.putString("channel", channel);
        args.putInt("index", pageIndex);
        args.putInt("tab", tabId);
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新
     *
     * @param size
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refshData(Size size) {
        if (size != null) {
            // Only the fragment whose pageIndex equals the event's size reloads.
            if (size.getSize() == pageIndex) {
                if (getPresenter() != null) {
                    getPresenter().getData(channel, pageIndex + "");
                }
            }
        }
    }


    /**
     * 首页 当前显示的index在变化 则上报展示事件
     *
     * @param index
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refshData(Index index) {
        if (index != null) {
            // Reports only for page 0 of the matching tab, using the books currently in the list.
            if (index.getIndex() == tabId && pageIndex == 0) {
                AppEventHttpUtils.eventHome(5, AppEventHttpUtils.getBookItemIds(bookItems), tabId + "");
            }
        }
    }

    @Override
    public void getDataSuccess(ArrayList<BookItemBean> books) {
        // Each result replaces the whole list; this fragment does no paging.
        bookItems.clear();
        bookItems.addAll(books);
        adapter.notifyDataSetChanged();
        netWorkErrorView.setVisibility(View.GONE);
        //换一批 不做缓存
        if (pageIndex == 0) {
            // Compares the new list's Gson JSON with the string stored under "homeclasslist" plus
            // tabId and skips the save when the two match.
            if (!new Gson().toJson(books).equals(AppReadFiled.getInstance().getString(getContext(), "homeclasslist" + tabId))) {
                MyCacheUtils.saveHomeClassListData(books, tabId + "");

            }
        }
        if (pageIndex != 0) {
            AppEventHttpUtils.eventHome(5, AppEventHttpUtils.getBookItemIds(books), tabId + "");
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void showError(String error) {
        super.showError(error);
        // The error view appears only when the list is empty, whether it was filled from the cache
        // or from a load.
        if (bookItems.size() == 0) {
            netWorkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend_layout;
    }
}
