/*
 * Shows one category's books on a home-page tab, split across a vertical RecyclerView that holds
 * the first book and a horizontal one that holds the rest. initContent reads the arguments set by
 * newInstance, wires both lists and shows cached data at once, then asks the presenter for fresh
 * data. Both the cache and getDataSuccess feed bindBookList, which refills the two backing lists
 * shared with the adapters. The fragment is registered with EventBus from initContent until
 * onDestroy. While registered, Marker events resend the list contents with eventTags, and Size
 * events clear eventTags and reload.
 */
package com.pelsavo.novel.ui.home.fragment.v2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.view.home.v2.HomeBookListContract;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.RecyclerViewAtViewPager2;
import com.pelsavo.novel.precenter.home.v2.HomeBookListPrecenter;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.fragment.LoadingMvpFragment;
import com.pelsavo.novel.adapter.home.v2.HomeBookListItemAdapter;
import com.pelsavo.novel.adapter.home.v2.HomeBookListOneAdapter;
import app.model.Size;
import app.model.item.Cell;
import app.model.item.Marker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomeBookListPrecenter.class)
public class HomeBookListFragment extends LoadingMvpFragment<HomeBookListContract.View, HomeBookListPrecenter> implements HomeBookListContract.View {
    /**
     * The adapters keep references to bookList1 and bookList2, so bindBookList must change these
     * lists in place rather than assign new ones.
     */
    public HomeBookListOneAdapter bookAdapter1;
    public HomeBookListItemAdapter bookAdapter2;
    public ArrayList<BookItemBean> bookList1 = new ArrayList<>();
    public ArrayList<BookItemBean> bookList2 = new ArrayList<>();
    @BindView(R.id.recylerview_home_book_list1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recylerview_home_book_list2)
    public RecyclerViewAtViewPager2 recyclerView2;
    @BindView(R.id.error_home_book_list)
    public NetWorkErrorView netWorkErrorView;
    public int tab = 0;
    public String categoryId;
    /**
     * eventTags is passed to every EventUtils.appEventShow call and is cleared only in refshData.
     */
    public ArrayList<String> eventTags = new ArrayList<>();
    public int index;

    /**
     * The channel argument is stored under "tab", and initContent reads all three keys back, so a
     * fragment built without this factory fails there.
     */
    public static HomeBookListFragment newInstance(String id, int index, int channel) {
        HomeBookListFragment fragment = new HomeBookListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("index", index);
        bundle.putInt("tab", channel);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_book_list_layout;
    }

    @Override
    public void initContent() {
        categoryId = getArguments().getString("id");
        index = getArguments().getInt("index");
        tab = getArguments().getInt("tab");
        // Registering here pairs with the unregister in onDestroy; the Marker and Size handlers
        // are only called in between.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        bookAdapter1 = new HomeBookListOneAdapter(getContext(), bookList1, tab + "");
        recyclerView1.setAdapter(bookAdapter1);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager1);

        setupScrollListeners();
        bookAdapter2 = new HomeBookListItemAdapter(getContext(), bookList2, tab + "");
        recyclerView2.setAdapter(bookAdapter2);

        // Cached data is bound before the network request so the tab is not blank while loading.
        // bindBookList calls notifyDataSetChanged, so both adapters must already exist.
        ArrayList<BookItemBean> cacheData = MyCacheUtils.getHomeClassListData(index + "");
        bindBookList(cacheData);

        showLoading();
        getPresenter().getData(categoryId, index + "");

        // Tapping the error view retries the same request made above.
        netWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getData(categoryId, index + "");
            }
        });
    }

    @Override
    public void getDataSuccess(ArrayList<BookItemBean> bookList) {
        bindBookList(bookList);
        // Only the tab at index 0 writes the cache, although every tab reads the cache under its
        // own index.
        if (index == 0) {
            MyCacheUtils.saveHomeClassListData(bookList, index + "");
        }
    }

    public final void setupScrollListeners() {
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(22, bookList1, eventTags, tab);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(22, bookList2, eventTags, tab);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    // The first book goes to the vertical list, all others to the horizontal one.
    public final void bindBookList(ArrayList<BookItemBean> bookList) {

        // Clearing first lets fresh data replace what the cache bound earlier instead of adding to
        // it.
        bookList1.clear();
        bookList2.clear();

        // For a list of 5 books, i = 0 puts book 0 into bookList1 and i = 1..4 put 4 books into
        // bookList2. An empty list leaves both lists empty.
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.size() > 0) {
                if (i == 0) {
                    bookList1.add(bookList.get(0));
                }
            }

            if (bookList.size() > 0) {
                if (i > 0) {
                    bookList2.add(bookList.get(i));
                }
            }
        }

        SmLog.info("newhome====获取书单数据成功==" + index + "=====" + bookList2.size());
        bookAdapter1.notifyDataSetChanged();
        bookAdapter2.notifyDataSetChanged();

        netWorkErrorView.setVisibility(View.GONE);
        // The tab at index 0 skips this eventHome call and is the one that saves the cache
        // instead.
        if (index != 0) {
            AppEventHttpUtils.eventHome(5, AppEventHttpUtils.getBookItemIds(bookList), tab + "");
        }
        // bookList1 is empty only when the input list was empty, so the empty overlay means no
        // books at all.
        if (bookList1.size() == 0) {
            showOverlay(new EmptyView(getContext(), "暂无数据"));
        } else {
            hideOverlay();
            // A Cell is posted only after a non-empty bind, whether the data came from the cache
            // or the network.
            EventBus.getDefault().post(new Cell(2,0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventData(Marker marker) {
        if (marker != null) {
            EventUtils.appEventShow(22, bookList2, eventTags, tab);
            EventUtils.appEventShow(22, bookList1, eventTags, tab);
        }
    }

    /**
     * Clearing eventTags before reloading lets the next scroll-idle or Marker event pass the
     * reloaded books with no earlier tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refshData(Size mc) {
        if (mc != null && getPresenter() != null) {
            eventTags.clear();
            getPresenter().getData(categoryId, index + "");
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        SmLog.info("newhome====获取书单数据失败==" + msg);
        // The error view appears only when nothing is shown, so books from the cache or an earlier
        // load stay visible after a failed refresh.
        if (bookList1.size() == 0) {
            netWorkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SmLog.info("--------------------ssssss");
    }

    @Override
    public void complete() {
        // hideLoading undoes the showLoading called in initContent.
        super.complete();
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Class getFragmentClass() {
        return HomeBookListFragment.class;
    }
}
