/*
 * Shows one rank list of books in a vlayout RecyclerView built from three stacked sub-adapters: a
 * banner, the book rows and a no-more-data footer. initViews reads type, channel and url from the
 * arguments set by newInstance, builds the adapters and asks the presenter for page 1. The
 * presenter answers through showRankBooks, showError and complete. Refresh, load-more, retry and
 * the result callback all share pageNum and books, so page 1 replaces the list and later pages
 * append to it. Show events are reported with the current books after each result and whenever
 * scrolling stops.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.renlemex.base.factory.CreatePresenter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.OtherBannerView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.classify.ClassifyRankPrecenter;
import com.pelsavo.novel.utils.book.EventUtils;

import app.fragment.BaseLoadingFragment;
import com.pelsavo.novel.adapter.home.FengeViewDelegateAdapter;
import com.pelsavo.novel.adapter.classify.ClassifyRankItemAdapter;
import com.pelsavo.novel.adapter.base.BaseNoDataAdapter;
import app.novel.core.contract.classify.ClassifyRankView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@CreatePresenter(ClassifyRankPrecenter.class)
public class ClassifyRankItemFragment extends BaseLoadingFragment<ClassifyRankView, ClassifyRankPrecenter> implements ClassifyRankView{
    @BindView(R.id.recyclerview_classify_rank)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_classify_rank)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_dead_classify_rank)
    public ClassicsHeader classicsHeader;
    public DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> adapters;
    public ClassifyRankItemAdapter bookAdapter;
    public OtherBannerView bannerView;
    /**
     * View type ids passed to the banner, book and footer sub-adapters.
     */
    public int bannerType = 1;
    public int bookType = 2;
    public int noDataType = 3;
    /**
     * Stays 1 until the banner's first bind loads its data, then becomes 2, so rebinding the
     * banner row while scrolling does not reload it.
     */
    public int bannerState = 1;
    public int channel = 0;
    public int type = 0;
    /**
     * Next page to request. Pull-to-refresh resets it to 1, and load-more advances it before the
     * request is sent.
     */
    public int pageNum = 1;
    public ArrayList<String> selectedTags = new ArrayList<>();
    public String url;
    /**
     * Handed to bookAdapter at construction and then changed in place, followed by
     * notifyDataSetChanged, rather than replaced.
     */
    public ArrayList<BookItemBean> books = new ArrayList<>();
    public ArrayList<String> emptyItems = new ArrayList<>();
    public BaseNoDataAdapter noDataAdapter;
    @Override
    public Class getFragmentClass() {
        return ClassifyRankItemFragment.class;
    }
    //新建一个本类的静态方法 传递参数给本fragment
    public static ClassifyRankItemFragment newInstance(int type, int channel, String url) {
        ClassifyRankItemFragment lfm = new ClassifyRankItemFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("channel",channel);
        bundle.putString("url",url);
        lfm.setArguments(bundle);
        return lfm;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_rank_item_layout;
    }

    @Override
    public void initViews() {
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        url = getArguments().getString("url");
        type = getArguments().getInt("type");
        channel = getArguments().getInt("channel");
        adapters = new LinkedList<>();
        classicsHeader.setArrowResource(R.mipmap.home_refresh);
        classicsHeader.setAccentColor(getResources().getColor(R.color.c989fa6));
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(8,100);
        delegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(delegateAdapter);
        //设置动画效果
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());
        /**
         * 设置Banner
         */
        FengeViewDelegateAdapter bannerAdapter = new FengeViewDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.other_banner,1, bannerType){
            @Override
            public void onBindViewHolder(com.chad.library.adapter.base.BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                bannerView = (OtherBannerView) holder.getView(R.id.homebanner_view2);

                if (bannerState == 1) {
                    bannerState = 2;
                    bannerView.setData(channel, 3);
                }
            }
        };
        /**
         * 设置书籍列表
         */
        MarginLayoutHelper helper = new LinearLayoutHelper(1);
        helper.setMargin(0, ScreenUtils.dpToPx(12), 0, 0);
        bookAdapter = new ClassifyRankItemAdapter(getContext(), helper, R.layout.book_classify_rank_item_layout, books, bookType,channel + "", type + "");
        noDataAdapter = new BaseNoDataAdapter(getContext(), new LinearLayoutHelper(), R.layout.nodata_item_layout, emptyItems, noDataType);
        // The add order fixes the on-screen order: banner on top, then the books, then the footer
        // row.
        adapters.add(bannerAdapter);
        adapters.add(bookAdapter);
        adapters.add(noDataAdapter);
        delegateAdapter.setAdapters(adapters);
        //初始化请求数据
        showLoading();
        getPresenter().loadRankBooks(pageNum, url,channel+"");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts paging. Load-more is re-enabled and the footer cleared,
                // because an earlier empty page may have turned both off. The banner is reloaded
                // directly because bannerState already blocks a reload on bind.
                selectedTags.clear();
                refreshLayout.setEnableLoadMore(true);
                pageNum = 1;
                noDataAdapter.clearData();
                getPresenter().loadRankBooks(pageNum, url,channel+"");
                if (bannerView != null) {
                    bannerView.setData(channel, 3);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so if it fails, the retry in
                // showError asks for this same page again.
                pageNum++;
                getPresenter().loadRankBooks(pageNum, url,channel+"");
            }
        });

        addScrollListener();
    }
    public final void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the show event fires once each time
                // scrolling comes to rest, not on every scroll step.
                if(newState == 0){
                    EventUtils.appEventShow(26, books, selectedTags, channel,type + "");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void showRankBooks(ArrayList<BookItemBean> resultList) {
        // Page 1 replaces the list and later pages append. Example: page 1 brings 20 books, so
        // books holds 20; page 2 brings 0, so books stays at 20, the footer is added and load-more
        // is switched off.
        if (pageNum == 1) books.clear();
        hideStateView();
        books.addAll(resultList);
        bookAdapter.notifyDataSetChanged();
        /**
         * 添加展示上报
         */
        EventUtils.appEventShow(22, books, selectedTags, channel,type + "");
        // An empty list after the merge means even page 1 had nothing, so the empty overlay is
        // shown instead of the footer.
        if (books.size() == 0){
            showOverlay(new EmptyView(getContext(), "暂无数据"));
        }else{
            hideOverlay();
        }
        if (books.size() > 0 && resultList.size() == 0){
            if (noDataAdapter != null) {
                noDataAdapter.addNoData();
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
        // Both the refresh and the load-more indicators are finished, since this callback does not
        // know which one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // The retry reuses the current pageNum and url, so a failed load-more repeats that page
        // and a failed first load repeats page 1.
        showStateView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getPresenter().loadRankBooks(pageNum, url,channel+"");
            }
        });
    }
}
