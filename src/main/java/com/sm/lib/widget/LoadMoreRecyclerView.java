/*
 * Pages a RecyclerView: when the user scrolls down to the last item, the footer shows its loading
 * state and a listener is asked for the next page. initLoadMore must run first, because it creates
 * the footer, hands it to the BaseAdapter already set on the view, and installs the scroll
 * listener. The caller then reports each page's result through loadMoreComplete or loadMoreFailed.
 * These methods move loadState and switch the footer between its loading, failure and no-more
 * views.
 */
package com.sm.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.lib.adapter.BaseAdapter;

/**
 * 可分页的RecycleView控件，拖动到最后项可显示提示视图。
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * 空闲状态
     */
    public final int STATE_IDLE = 0;
    /**
     * 正在加载分页
     */
    public final int STATE_LOADING = 1;
    /**
     * Set by loadMoreFailed. Unlike STATE_LOADING it does not block canLoadMore, so scrolling down
     * again retries the page.
     */
    public final int STATE_FAILED = 2;
    public final int STATE_NO_MORE = 3;

    public static final int ITEM_TYPE_FOOTER = 1;

    /**
     * Holds one of the STATE_ constants and starts at 0, which is STATE_IDLE.
     */
    public int loadState;

    /**
     * Created in initLoadMore. showFooter, hideFooter and the state methods dereference it, so
     * they must not run before initLoadMore.
     */
    public LoadMoreView footer;
    public BaseAdapter adapter;

    public boolean loadMoreEnabled = true;

    public OnLoadMoreListener loadMoreListener;

    /**
     * 是否允许分页加载
     *
     * @return 加载状态
     */
    private boolean canLoadMore() {
        // Blocks a new page while one is loading; loadMoreComplete(true) also turns loading off
        // until it is enabled again.
        return (loadState != STATE_LOADING) && loadMoreEnabled;
    }

    /**
     * 隐藏底部刷新提示
     */
    public void hideFooter() {
        footer.setVisibility(GONE);
    }

    public void initLoadMore(LinearLayoutManager layoutManager, @NonNull OnLoadMoreListener loadMoreListener) {
        // A width of -1 equals LayoutParams.MATCH_PARENT, so the footer fills the list's width.
        initLoadMore(layoutManager, -1, loadMoreListener);
    }

    /**
     * 分页结束后
     *
     * @param noMore 是否已加载全部数据项
     */
    public void loadMoreComplete(boolean noMore) {
        // Only noMore stops paging; setLoadMoreEnabled(true) must be called to page again after it.
        loadState = noMore ? STATE_NO_MORE : STATE_IDLE;
        if (noMore) {
            loadMoreEnabled = false;
            footer.noMore();
            showFooter();
        } else {
            hideFooter();
        }
    }

    /**
     * 分页加载失败
     */
    public void loadMoreFailed() {
        // Sets the failure text and shows the footer, so the failure text is visible.
        loadState = STATE_FAILED;
        footer.failure();
        showFooter();
    }

    /**
     * 允许加载
     *
     * @param loadMoreEnabled 是否允许分页加载
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * 显示底部刷新提示
     */
    public void showFooter() {
        footer.setVisibility(VISIBLE);
    }

    /**
     * loadState is set to loading before the listener is called, so further scroll events stop
     * triggering while the page is fetched.
     */
    private void startLoading(RecyclerView recyclerView) {
        loadState = STATE_LOADING;
        footer.loading();
        showFooter();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化加载视图
     *
     * @param layoutManager   线性排列管理器
     * @param footerViewWidth 初始视图宽度
     * @param loadMoreListener 分页监听器
     */
    public void initLoadMore(LinearLayoutManager layoutManager, int footerViewWidth, @NonNull OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // This reads the adapter already set on the view, so setAdapter with a BaseAdapter must
        // come before this call for the footer to be attached.
        RecyclerView.Adapter adapter = this.getAdapter();
        if (adapter != null && adapter instanceof BaseAdapter) {
            this.adapter = (BaseAdapter) adapter;
        }
        footer = new LoadMoreView(this.getContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(footerViewWidth, LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(layoutParams);
        this.adapter.setFooterView(footer);
        showFooter();
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (canLoadMore()) {
                    if (dy > 0) {
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // Example: with 20 items and last visible position 19, 19 + 1 >= 20 starts
                        // loading. Upward scrolls, and scrolls with dy of 0, never trigger it.
                        if (lastVisibleItem + 1 >= totalItemCount) {
                            startLoading(recyclerView);
                        }
                    }
                }
            }
        });
    }

    /**
     * 分页加载监听器，在刷到最底部时启动
     */
    public interface OnLoadMoreListener {
        /**
         * 加载分页数据
         */
        void onLoadMore();
    }
}
