/*
 * Lists books for one category tag, fetching them a page at a time through the presenter and
 * letting the user filter with a type selector. initData measures a helper layout to size the list
 * dividers. Then initViews reads the intent extras, wires the list, load-more, scroll and selector
 * listeners, and sends the first request sorted by hot. Every request goes through buildParams,
 * which adds tab, tag and the current page and remembers the map so load-more can resend it.
 * Results arrive in getListDataSuccess, which either resets or appends to bookList depending on
 * page, and fills the selector options only for the initial or retry load.
 */
package com.pelsavo.novel.ui.classify.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.app.BaseAppActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComOutData;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.ClassTypeSelectView;
import com.pelsavo.novel.precenter.home.HomeOtherPrecenter;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;

import com.pelsavo.novel.adapter.home.HomeRecommendItemAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.pelsavo.novel.view.home.HomeOtherContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

@CreatePresenter(HomeOtherPrecenter.class)
public class ClassifyActivity extends BaseAppActivity<HomeOtherContract.View, HomeOtherPrecenter> implements HomeOtherContract.View {
    /**
     * Static, so the value measured in initData is shared by every instance; it is set before
     * initViews reads it for the divider.
     */
    public static int dividerHeight = 0;
    public HomeRecommendItemAdapter adapter;
    public ClassifyHandler handler;

    @BindView(R.id.class_empty_view)
    public EmptyView myemptyView;
    /**
     * Last map built by buildParams; load-more resends it with only the page changed.
     */
    public HashMap<String, Object> params;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ArrayList<BookItemBean> bookList = new ArrayList<>();

    /**
     * 1-based page to request; 1 also tells getListDataSuccess to replace the list rather than
     * append to it.
     */
    public int page = 1;
    /**
     * 1 for the initial or retry load, whose response options populate the selector; 2 after a
     * selector change, so the options already shown are kept.
     */
    public int typeIndex = 1;
    public String channel;
    /**
     * -1 when the intent carries no type extra; any other value makes buildParams send type.
     */
    public int type = -1;
    public String tag;
    public ClassTypeSelectView classTypeView;
    /**
     * Static throttle flag shared across instances: it stays false for 500 ms after a downward
     * scroll closes the selector, so the close is not repeated on every scroll event.
     */
    public static boolean scrollReady = true;
    /**
     * Set once the end-of-list footer is appended, so later empty pages do not add another.
     */
    public boolean noDataShown = false;

    public static class ClassifyHandler extends Handler {

        public ClassifyHandler(Activity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the one posted from the scroll listener; handling it ends the throttle
            // window.
            if (msg.what == 1) {
                ClassifyActivity.scrollReady = true;
            }
        }
    }

    public final void initViews() {
        this.channel = getIntent().getStringExtra("chanenll");
        this.tag = getIntent().getStringExtra("tag");
        this.type = getIntent().getIntExtra("type", -1);
        ((TextView) findViewById(R.id.classify_tag_tv)).setText(this.tag);
        ((ImageView) findViewById(R.id.classify_back_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassifyActivity.this.finish();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.classify_other_lv);
        this.classTypeView = (ClassTypeSelectView) findViewById(R.id.classify_other_classtype_view);
        // Kept invisible until the first data arrives, when getListDataSuccess shows it.
        this.classTypeView.setVisibility(View.INVISIBLE);
        this.handler = new ClassifyHandler(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, dividerHeight * 1, getResources().getColor(R.color.eeff12)));
        this.adapter = new HomeRecommendItemAdapter(this, this.bookList, 1, 3);
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.classify_other_refreshLayout);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 is shown, reaching the bottom makes page 2, and
                // buildParams overwrites page in the reused map before the map is sent.
                ClassifyActivity.this.page++;
                ClassifyActivity.this.getPresenter().getListData(ClassifyActivity.this.buildParams(ClassifyActivity.this.params), "category_tag");
            }
        });
        this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls toward later items (dy > 0) close the selector, and at most once
                // per 500 ms window.
                if (dy > 0 && ClassifyActivity.scrollReady) {
                    ClassifyActivity.scrollReady = false;
                    // Re-enable closing the type selector after a short delay
                    ClassifyActivity.this.handler.sendEmptyMessageDelayed(1, 500L);
                    ClassifyActivity.this.classTypeView.closeView();
                }
            }
        });
        this.classTypeView.setClasstypeSelectCallback(new ClassTypeSelectView.ClasstypeSelectCallback() {
            @Override
            public void call(HashMap<String, Object> params) {
                // A new filter starts over at page 1 with load-more re-enabled, since an earlier
                // end of list may have disabled it.
                ClassifyActivity.this.page = 1;
                ClassifyActivity.this.typeIndex = 2;
                ClassifyActivity.this.noDataShown = false;
                ClassifyActivity.this.refreshLayout.setEnableLoadMore(true);
                params.put("tab", ClassifyActivity.this.channel);
                ClassifyActivity.this.getPresenter().getListData(ClassifyActivity.this.buildParams(params), "category_tag");
            }
        });
        this.page = 1;
        this.typeIndex = 1;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sort", "hot");
        hashMap.put("tab", this.channel);
        // The initial request uses the default hot sort with typeIndex 1, so its reply fills the
        // selector.
        getPresenter().getListData(buildParams(hashMap), "category_tag");
    }

    @Override
    public void complete() {
        super.complete();
        // refreshLayout is only set in initViews, so a completion that arrives before that skips
        // the UI calls, including hideLoading.
        if (this.refreshLayout != null) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
            hideLoading();
        }
    }

    @Override
    public Class getActivityClass() {
        return ClassifyActivity.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // The static scrollReady outlives this activity; dropping the pending message and
            // resetting the flag keeps a new instance from starting with the throttle stuck at
            // false.
            this.handler.removeCallbacksAndMessages(null);
            scrollReady = true;
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Retry repeats the initial request from scratch, with page 1, hot sort and typeIndex 1,
        // so the selector options are reloaded too.
        setErrorView(new NetWorkErrorView(this), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassifyActivity.this.page = 1;
                ClassifyActivity.this.typeIndex = 1;
                HashMap hashMap = new HashMap();
                hashMap.put("sort", "hot");
                hashMap.put("tab", ClassifyActivity.this.channel);
                ClassifyActivity.this.getPresenter().getListData(ClassifyActivity.this.buildParams(hashMap), "category_tag");
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mymesura_h_lay);
        // measure(0, 0) passes unspecified specs, which gives the layout's natural height without
        // waiting for a layout pass; that height becomes the divider height.
        relativeLayout.measure(0, 0);
        dividerHeight = relativeLayout.getMeasuredHeight();
        initViews();
    }

    @Override
    public void getListDataSuccess(ComOutData comOutData) {
        removeErrorView();
        // Page 1 means a new query, so earlier results are dropped before the new ones are added.
        if (this.page == 1) {
            this.bookList.clear();
        }
        if (this.typeIndex == 1) {
            this.classTypeView.setData(comOutData.getOpt());
        }
        this.bookList.addAll(comOutData.getList());
        // End of data is an empty page after at least one item. Example: pages 1 and 2 give 40
        // books and page 3 gives none, so one footer is added (41 entries) and load-more stops.
        if (this.bookList.size() > 0 && comOutData.getList().size() == 0 && !this.noDataShown) {
            this.noDataShown = true;
            // Append a footer item marking the end of the list
            BookItemBean bookItemBean = new BookItemBean();
            bookItemBean.setNodatatype(2);
            this.bookList.add(bookItemBean);
            this.refreshLayout.setEnableLoadMore(false);
        }
        this.adapter.notifyDataSetChanged();
        this.classTypeView.setVisibility(View.VISIBLE);
        // The empty view appears only when nothing at all was returned; once appended, the footer
        // counts as an entry.
        if (this.bookList.size() == 0) {
            this.myemptyView.setVisibility(View.VISIBLE);
        } else {
            this.myemptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Mutates and returns the given map (or a new one when null), overwriting tab, tag and page
     * each time, so a reused map always carries the current page. type is sent as the string 2
     * whenever a type extra was given, whatever that extra's value.
     */
    public final HashMap<String, Object> buildParams(HashMap<String, Object> sourceParams) {
        if (sourceParams == null) {
            sourceParams = new HashMap<>();
        }
        sourceParams.put("tab", this.channel);
        sourceParams.put("tag", this.tag);
        sourceParams.put("page", page);
        if (this.type != -1) {
            sourceParams.put("type", "2");
        }
        this.params = sourceParams;
        return sourceParams;
    }
}
