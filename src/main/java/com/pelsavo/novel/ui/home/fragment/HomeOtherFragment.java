/*
 * Shows a paged, filterable list of books for one home tab and tag, loading pages through the
 * presenter and rendering them with a recycler adapter. Every request passes through
 * buildRequestParams, which adds tab, tag and the current page to the given map and keeps it as
 * filterParams, so load-more repeats the last query with the next page. Refresh, the error retry
 * and lazyLoad start a "hot" query in mode 1, while the filter panel callback starts a mode 2
 * query with its own map. getListDataSuccess clears the list on page 1, appends results, and on
 * the first empty page adds an end marker and turns load-more off. showError steps the page back
 * and shows a retry overlay when nothing is loaded. Scrolling down closes the filter panel at most
 * once per 500 ms, using a static flag that a handler message resets.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComOutData;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.ClassTypeSelectView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.precenter.home.HomeOtherPrecenter;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;

import app.fragment.LoadingMvpFragment;
import com.pelsavo.novel.view.home.HomeOtherContract;
import com.pelsavo.novel.adapter.home.HomeRecommendItemAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

@CreatePresenter(HomeOtherPrecenter.class)
public class HomeOtherFragment extends LoadingMvpFragment<HomeOtherContract.View, HomeOtherPrecenter> implements HomeOtherContract.View {
    private RecyclerView recyclerView;
    private HomeRecommendItemAdapter adapter;
    private ArrayList<BookItemBean> bookItems = new ArrayList<>();
    /**
     * Page number sent as "page"; it is reset to 1 by refresh, filter change, retry and lazyLoad,
     * and getListDataSuccess clears the list only when it is 1.
     */
    private int pageNo = 1;
    /**
     * Set once the end-of-list marker has been appended, so a second empty page does not add
     * another one; only refresh and the filter callback clear it.
     */
    private boolean noMoreData = false;

    /**
     * Tab value read from the "index" argument and sent as "tab" in every request.
     */
    private int align;

    /**
     * Static, so it is shared by every instance of this fragment; it stays false for 500 ms after
     * a downward scroll closes the filter panel.
     */
    private static boolean scrollAllowed = true;//是否允许滚动
    private String tagName;
    private SmartRefreshLayout refreshLayout;
    private ClassTypeSelectView classTypeView;
    /**
     * 1 means a default "hot" load that also refills the filter options in getListDataSuccess; 2 means a
     * filter-panel query, which keeps the current options.
     */
    private int loadMode = 1;
    /**
     * Last map passed through buildRequestParams; load-more reuses this same map object and writes
     * the next page number into it.
     */
    private HashMap<String, Object> filterParams;
    @BindView(R.id.home_empty_view)
    EmptyView myemptyView;
    @BindView(R.id.homehead_view)
    com.scwang.smart.refresh.header.ClassicsHeader classicsHeader;

    private void initListViews() {
        // Requires arguments to be set, as newInstance does; with no arguments getArguments
        // returns null and this line throws.
        align = getArguments().getInt("index");
        tagName = getArguments().getString("tag");

        recyclerView = rootView.findViewById(R.id.home_other_lv);
        classTypeView = rootView.findViewById(R.id.home_other_classtype_view);
        handler = new FragmentHandler(getActivity());
        //recycleView
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        classicsHeader.setArrowResource(R.mipmap.home_refresh);
        MainActivity mainActivity = (MainActivity) getActivity();
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL, MainActivity.statusBarHeight * 1, getResources().getColor(R.color.eeff12));
        recyclerView.addItemDecoration(divider);

        adapter = new HomeRecommendItemAdapter(getContext(), bookItems, 1, 2);
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.home_other_refreshLayout);

        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // The cast relies on the animator set above being a SimpleItemAnimator.
        animator.setSupportsChangeAnimations(false);
        // Load-more runs only when the user pulls past the end of the list, not automatically on
        // reaching it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // noMoreData must be cleared before the reload; otherwise getListDataSuccess would not add
                // the end-of-list marker again on the next empty page.
                noMoreData = false;
                layout.setEnableLoadMore(true);
                pageNo = 1;
                loadMode = 1;
                HashMap<String, Object> req = new HashMap<>();
                req.put("sort", "hot");
                getPresenter().getListData(buildRequestParams(req), "home_tag");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If it fails, showError steps it back,
                // so the next pull asks for the same page again. Example: page 3 fails, pageNo
                // returns to 2, and the next pull requests 3 again.
                ++pageNo;
                // filterParams holds the last query, hot or filtered, so the next page keeps the
                // same sort and filters.
                getPresenter().getListData(buildRequestParams(filterParams), "home_tag");
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, where dy is positive, close the panel.
                if (dy > 0) {
                    //向下滚动
                    if (HomeOtherFragment.isScrollAllowed()) {
                        // Clearing the flag and posting message 1 after 500 ms means closeView
                        // runs at most once per half second while the scroll goes on.
                        HomeOtherFragment.setScrollAllowed(false);
                        HomeOtherFragment.this.handler.sendEmptyMessageDelayed(1, 500);
                        HomeOtherFragment.this.classTypeView.closeView();
                    }
                }
            }
        });
        classTypeView.setClasstypeSelectCallback(new ClassTypeSelectView.ClasstypeSelectCallback() {
            @Override
            public void call(HashMap<String, Object> req) {
                pageNo = 1;
                // Mode 2 keeps the current filter options when results arrive, because the query
                // came from this panel.
                loadMode = 2;
                noMoreData = false;
                refreshLayout.setEnableLoadMore(true);
                getPresenter().getListData(buildRequestParams(req), "home_tag");
            }
        });
        // Hidden until getListDataSuccess runs, so no empty filter panel shows while loading.
        classTypeView.setVisibility(View.GONE);
    }

    /**
     * Called when a request ends. It finishes both the refresh and the load-more animation because
     * either one may be running; refreshLayout is null until initListViews has run.
     */
    @Override
    public void complete() {
        super.complete();
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public Class getFragmentClass() {
        return HomeOtherFragment.class;
    }

    /**
     * 加载失败
     */
    @Override
    public void showError(String error) {
        super.showError(error);
        // Only a page above 1 is stepped back, so pageNo never drops below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // The full-screen error overlay is used only when no books are shown; with items on screen
        // the list stays as it is.
        if (bookItems.size() == 0) {
            showOverlay(new NetWorkErrorView(getContext()));
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    pageNo = 1;
                    loadMode = 1;
                    HashMap<String, Object> req = new HashMap<>();
                    req.put("sort", "hot");
                    getPresenter().getListData(buildRequestParams(req), "home_tag");
                }
            });
        }
    }

    @Override
    public void initContent() {
        initListViews();
    }

    /**
     * 懒加载  每次只加载当前界面的相关信息
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // If the presenter does not exist yet, nothing is loaded here.
        if (getPresenter() != null) {
            showLoading();
            pageNo = 1;
            loadMode = 1;
            HashMap<String, Object> req = new HashMap<>();
            req.put("sort", "hot");
            getPresenter().getListData(buildRequestParams(req), "home_tag");
        }
    }

    /**
     * align becomes the "tab" request value and rank becomes the "tag" value, through the
     * arguments that initListViews reads.
     */
    public static HomeOtherFragment newInstance(int align, String rank) {

        Bundle args = new Bundle();
        args.putInt("index", align);
        args.putString("tag", rank);
        args.putString("tag", rank);
        HomeOtherFragment fragment = new HomeOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the delayed message 1 from the scroll listener and lets the next downward scroll
     * close the panel again.
     */
    public static class FragmentHandler extends Handler {

        public FragmentHandler(Activity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                HomeOtherFragment.setScrollAllowed(true);
            }
        }
    }

    private static boolean isScrollAllowed() {
        return scrollAllowed;
    }

    /**
     * Returns the value just stored.
     */
    private static boolean setScrollAllowed(boolean scrollAllowed) {
        HomeOtherFragment.scrollAllowed = scrollAllowed;
        return HomeOtherFragment.scrollAllowed;
    }

    /**
     * Created in initListViews, so onDestroy checks it for null.
     */
    private FragmentHandler handler;

    /**
     * Drops any pending message 1 and resets scrollAllowed, since that message would have done so.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        HomeOtherFragment.setScrollAllowed(true);
    }

    @Override
    public void getListDataSuccess(ComOutData books) {
        hideOverlay();
        // The filter panel becomes visible on the first success and stays visible on later pages.
        classTypeView.setVisibility(View.VISIBLE);
        // Page 1 replaces the list; any other page appends to it.
        if (pageNo == 1) {
            bookItems.clear();
        }
        if (loadMode == 1) {
            classTypeView.setData(books.getOpt());
        }
        bookItems.addAll(books.getList());
        // The marker is added only when earlier items exist, the new page came back empty and no
        // marker is present yet. Example: page 1 returns 20 books and page 2 returns none, so the
        // list shows 20 books plus one item with nodatatype 2, and load-more is turned off.
        if (bookItems.size() > 0 && books.getList().size() == 0 && !noMoreData) {
            noMoreData = true;
            BookItemBean bookItemBean = new BookItemBean();
            bookItemBean.setNodatatype(2);
            bookItems.add(bookItemBean);
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // No marker is ever added to an empty list, so with no items at all the empty view is
        // shown instead.
        if (bookItems.size() == 0) {
            myemptyView.setVisibility(View.VISIBLE);
        } else {
            myemptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null map is replaced by a new one. A map passed in is changed in place and stored as
     * filterParams, so the caller's map ends up holding tab, tag and page.
     */
    private HashMap<String, Object> buildRequestParams(HashMap<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("tab", align);
        map.put("tag", tagName);
        // The page number is copied when this runs, so a stored map only gets a new page when it
        // passes through here again.
        map.put("page", pageNo);
        filterParams = map;
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_other_layout;
    }
}
