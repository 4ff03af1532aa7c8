/*
 * Bookshelf tab that, after a delayed start, registers with EventBus, wires its clicks,
 * pull-to-refresh and load-more, and builds a vlayout adapter stack over shared lists. The stack
 * holds an optional task header, the shelf grid, and an optional heading with hot books. Presenter
 * results return through the ShelfContract.View callbacks, which refill those same lists in place
 * and notify the adapters. Shelf data then flows through loadShelfAd, the RecommendFeedTask chain
 * and applyShelfFilter, with canLoadAd blocking a second ad or feed load while one is pending.
 * Visible shelf and hot-book ids are reported once each until pull-to-refresh clears reportedIds,
 * and refreshMode 2 makes onResume reload the shelf.
 */
package com.pelsavo.novel.ui.shelf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.view.shelf.ShelfContract;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.adver.DrawAdBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.customview.dialog.GotoLoginDialog;
import com.pelsavo.novel.customview.shelf.EditBookShelfView;
import com.pelsavo.novel.customview.shelf.ShelMoreView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.shelf.ShelfPrecenter;
import com.pelsavo.novel.ui.importbook.ScanBookActivity;
import com.pelsavo.novel.ui.shelf.activity.BookHistoryActivity;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.adver.MyShelfAdUtils;
import com.pelsavo.novel.utils.adver.interfaces.FeedAdCallBack;
import com.pelsavo.novel.utils.book.BookShelfUtils;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.pelsavo.novel.utils.state.ComStateUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.ui.PopupWindowHolper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import app.model.RequestParams;
import app.fragment.BaseLoadingFragment;
import app.share.AdStatistics;
import app.share.DeviceHelper2;
import app.share.SwitchChecker;
import com.pelsavo.novel.adapter.home.v2.HomeHotSelectedAdapter;
import com.pelsavo.novel.adapter.shelf.vlayout.MyShelfItemAdapter2;
import com.pelsavo.novel.adapter.shelf.vlayout.ShlefTopDelegateAdapter;
import com.pelsavo.novel.adapter.shelf.vlayout.ShlefEmptyDelegateAdapter;
import app.callback.IntCallback;
import module.novel.app.event.BookListEvent;
import app.reader.core.callback.request.RewardCallBack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(ShelfPrecenter.class)
public class ShelfFragment extends BaseLoadingFragment<ShelfContract.View, ShelfPrecenter> implements View.OnClickListener, ShelfContract.View {

    /**
     * Tab 标签key
     */
    public static String tabTagKey = "shelf_tab_tag";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shelf_layout;
    }

    @BindView(R.id.homehead_view)
    public ClassicsHeader classicsHeader;
    @BindView(R.id.shelf_buttom_recycleview)
    public RecyclerView recyclerView;

    @BindView(R.id.shelf_refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.shelf_more_tv)
    public TextView tvMore;

    /**
     * The only adapter set on recyclerView; it stacks the sub-adapters in adapterList from top to
     * bottom.
     */
    public DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> adapterList;
    /**
     * Static, so the shelf grid's column count is shared by every instance.
     */
    public static int columnCount = 3;
    /**
     * Built over the shelfBooks list object itself, so shelfBooks must only be cleared and
     * refilled, never reassigned, or the grid stops seeing changes.
     */
    public MyShelfItemAdapter2 shelfAdapter;
    public HomeHotSelectedAdapter hotBookAdapter;
    public ShlefTopDelegateAdapter taskAdapter;
    public ShlefEmptyDelegateAdapter jingpingAdapter;
    //热门引荐的书籍
    public ArrayList<BookItemBean> hotBooks = new ArrayList<>();
    //当前书架数据
    public ArrayList<ShelBookBean> shelfBooks = new ArrayList<>();
    //已经上报过展示的书籍
    public ArrayList<String> reportedIds = new ArrayList<>();

    //阅读任务头部数据
    public ArrayList<String> taskIds = new ArrayList<>();

    //书架阅读任务
    public ArrayList<ReadTaskItemBean> readTaskItems = new ArrayList<>();
    //本地书籍
    public ArrayList<CollBookBean> collBooks = new ArrayList<>();
    /**
     * Set by BookListEvent type 3, after which getReadTaskSuccess no longer puts "1" into taskIds;
     * nothing in this class sets it back to false.
     */
    public boolean tasksReset = false;

    //刷新书架/任务
    // 为2时在onResume中刷新书架
    public int refreshMode = 1;
    /**
     * One-based page of hot-book recommendations: pull refresh resets it to 1, load more
     * increments it, and getRecommendSuccess replaces rather than appends when it is 1.
     */
    public int pageIndex = 1;
    /**
     * Runs setupViews after the startup delay; onDestroy clears any pending run.
     */
    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();
    /**
     * False while a shelf ad or recommend-feed request is pending. The ad callbacks,
     * RecommendFeedCallback and pull refresh set it back to true.
     */
    public boolean canLoadAd = true;

    /**
     * These static accessors give RecommendFeedTask, RecommendFeedCallback and
     * RecommendRefreshRunnable access to this fragment's state.
     */
    public static ArrayList<ShelBookBean> getShelfBooks(ShelfFragment fragment) {
        return fragment.shelfBooks;
    }

    public static boolean isCanLoadAd(ShelfFragment fragment) {
        return fragment.canLoadAd;
    }

    public static boolean setCanLoadAd(ShelfFragment fragment, boolean canLoadAd) {
        fragment.canLoadAd = canLoadAd;
        return canLoadAd;
    }

    public static MyShelfItemAdapter2 getShelfAdapter(ShelfFragment fragment) {
        return fragment.shelfAdapter;
    }

    public static void filterShelfBooks(ShelfFragment fragment, ArrayList<ShelBookBean> books, int needType) {
        fragment.applyShelfFilter(books, needType);
    }

    /**
     * Type 7 reloads the shelf and type 2 reloads tasks. Every type other than 3, including 7 and
     * 2, also sets refreshMode to 2 when a presenter exists, so later resumes reload the shelf
     * too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(BookListEvent event) {
        if (event != null) {
            if (event.getType() == 7) {
                if (getPresenter() != null) {
                    getPresenter().loadShelfData();
                }

            }
            if (event.getType() == 2) {
                if (getPresenter() != null) {
                    getPresenter().loadReadTask();
                }
            }
            // Emptying taskIds and setting tasksReset keeps the task header empty even after later
            // task loads.
            if (event.getType() == 3) {//重置任务
                taskIds.clear();
                tasksReset = true;
                taskAdapter.notifyDataSetChanged();
            } else {
                if (getPresenter() != null) {
                    refreshMode = 2;

                }
            }
        }
    }

    /**
     * Order in adapterList is screen order: task header only when shouldShowTasks, then the shelf
     * grid, then the heading and hot list only when hasModeGDOrB. Each adapter holds this
     * fragment's lists rather than copies of its own.
     */
    public final void initRecycler() {
        adapterList = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(4, 50);

        // With true, vlayout uses each sub-adapter's view types as they are instead of remapping
        // them per adapter, which lets the pool above serve the shared type.
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginLeft(ScreenUtils.dpToPx(8));
        linearLayoutHelper.setMarginRight(ScreenUtils.dpToPx(8));
        linearLayoutHelper.setMarginBottom(ScreenUtils.dpToPx(15));
        taskAdapter = new ShlefTopDelegateAdapter(getContext(), linearLayoutHelper,
                R.layout.shelf_top_layout, taskIds, 10, readTaskItems);

        GridLayoutHelper layoutHelper = new GridLayoutHelper(columnCount);
        // In vlayout, auto-expand off keeps a short last row at normal cell width instead of
        // stretching its items across the row.
        layoutHelper.setAutoExpand(false);
        shelfAdapter = new MyShelfItemAdapter2(getContext(), layoutHelper, shelfBooks);

        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        jingpingAdapter = new ShlefEmptyDelegateAdapter(getContext(), linearLayoutHelper1, R.layout.shelf_jingping_txt_layout, 1, 11);

        GridLayoutHelper layoutHelper2 = new GridLayoutHelper(3);
        layoutHelper2.setMarginTop(ScreenUtils.dpToPx(10));
        layoutHelper2.setAutoExpand(false);
        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        linearLayoutHelper2.setMargin(MainActivity.statusBarHeight * 7, 0, MainActivity.statusBarHeight * 7, 0);
        hotBookAdapter = new HomeHotSelectedAdapter(getContext(), linearLayoutHelper2,
                hotBooks, R.layout.book__home_hot_selected_item_layout, 12);
        hotBookAdapter.setSelectedIndex(-1);
        if (DeviceHelper2.shouldShowTasks(getContext())) {
            adapterList.add(taskAdapter);
        }
        adapterList.add(shelfAdapter);
        if (SwitchChecker.hasModeGDOrB(getContext())) {
            adapterList.add(jingpingAdapter);
            adapterList.add(hotBookAdapter);
        }
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());
        // Exposure is reported only when scrolling settles, so partly scrolled-past items are not
        // sent; reportedIds keeps repeated idle events from resending ids.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止时上报
                    reportShelfBooks();
                    reportHomeBooks();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        shelfAdapter.setOnItemRemoveListener(new MyShelfItemAdapter2.OnItemRemoveListener() {
            @Override
            public void onRemove(int pos) {
                // A position at or beyond the current list size is ignored rather than throwing.
                if (pos < shelfBooks.size()) {
                    shelfBooks.remove(pos);
                    shelfAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void complete() {
        super.complete();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        hideLoading();
    }

    @Override
    public void initViews() {
        // The delay is 2000 ms by default: newInstance(0) waits 2000 ms, while newInstance(1)
        // waits only 20 ms.
        int time = 2000;
        if (getArguments() != null && getArguments().getInt(tabTagKey) != 0) {
            time = 20;
        }
        showLoading();
        delayedLoad.delayed(time).run(new Runnable() {
            @Override
            public void run() {
                setupViews();
            }
        }).start();
    }

    /**
     * Order matters. initRecycler must create the adapters before any presenter load is started,
     * because the success callbacks notify those adapters.
     */
    public final void setupViews() {
        EventBus.getDefault().register(this);

        LinearLayout importLi = rootView.findViewById(R.id.shelf_time_iv);
        LinearLayout importLayout = rootView.findViewById(R.id.shelf_time_daoru_lay);
        ImageView gouldIv = rootView.findViewById(R.id.shelf_gold_iv);

        if (ComStateUtils.isShowShelfGame()) {
            importLayout.setVisibility(View.VISIBLE);
            gouldIv.setVisibility(View.VISIBLE);
        } else {
            importLayout.setVisibility(View.GONE);
            gouldIv.setVisibility(View.GONE);
        }
        // Restricted mode hides the import entry and gold icon even when isShowShelfGame would
        // show them.
        if (DeviceHelper2.isRestrictedMode(getContext())) {
            importLayout.setVisibility(View.GONE);
            gouldIv.setVisibility(View.GONE);
        }
        if (SwitchChecker.hasModeHOrB(getContext())) {
            importLi.setVisibility(View.GONE);
        }
        applyStatusBarPadding();
        importLi.setOnClickListener(this);
        importLayout.setOnClickListener(this);
        rootView.findViewById(R.id.shelf_more_lay).setOnClickListener(this);
        // Clearing reportedIds makes every visible item count as unreported again, and resetting
        // canLoadAd and pageIndex lets the ad, feed and first page load afresh.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reportedIds.clear();
                canLoadAd = true;
                pageIndex = 1;
                loadPage();
                getPresenter().loadShelfData();
                if (StateHelper.isOpenWelfare(getContext())) {
                    getPresenter().loadReadTask();
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                pageIndex++;
                loadPage();
            }
        });

        initRecycler();

        if (StateHelper.isOpenWelfare(getContext())) {
            getPresenter().loadReadTask();
        }
        getPresenter().loadShelfData();
        loadPage();
    }

    //加载热门书籍的当前页
    public final void loadPage() {
        if (DeviceHelper2.shouldSkipHotBooks(getContext())) {
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        getPresenter().loadRecommend(pageIndex);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shelf_time_iv) {
            Intent intent = new Intent(getContext(), BookHistoryActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.shelf_time_daoru_lay) {//导入书籍
            RouteHelper.jumpWeb(getContext(), 10);
            AppEventHttpUtils.eventClickBtn(1);
        } else if (v.getId() == R.id.shelf_more_lay) { // 书架菜单
            ShelMoreView shelMoreView = new ShelMoreView(getActivity());
            PopupWindowHolper.getInstance().showPopupBelow(getActivity(), tvMore, shelMoreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shelMoreView.setCallBack(new IntCallback() {
                @Override
                public void call(int type) {
                    PopupWindowHolper.getInstance().dimissPop();
                    // Type 1 opens the book scanner only after write permission is granted. Type 2
                    // opens the edit dialog over collBooks, which getShelfDataSuccess last
                    // rebuilt.
                    if (type == 1) {//导入本地书籍
                        AppEventHttpUtils.importBook(1);
                        PermissionsUtils.requestWrite(getActivity(), new PermissionsUtils.PressionCallBack() {
                            @Override
                            public void call(boolean b) {
                                if (b) {
                                    ScanBookActivity.invoke(getContext());
                                }
                            }
                        });

                    } else if (type == 2) {//编辑
                        EditBookShelfView editBookShelfView = new EditBookShelfView(mContext);
                        ButtomDialogView buttomDialogView = new ButtomDialogView(mContext, editBookShelfView);
                        buttomDialogView.show();
                        buttomDialogView.setMaxLay();
                        editBookShelfView.setButtomDialogView(buttomDialogView);
                        editBookShelfView.refshData(collBooks);

                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delayedLoad != null) {
            delayedLoad.clearAllRunable();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Class getFragmentClass() {
        return ShelfFragment.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams params) {
        if (params != null) {
            // A login leaves the shelf for the next onResume through refreshMode; a welfare change
            // reloads tasks at once.
            if ("login_success".equals(params.url) || "login_guest_success".equals(params.url) || "guest_register_success".equals(params.url)) { //刷新任务
                refreshMode = 2;
            } else if ("welfare_refresh_shelf".equals(params.url)) {//福利界面状态改变，刷新书架
                if (getPresenter() != null) {//刷新任务
                    getPresenter().loadReadTask();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (StateHelper.isOpenWelfare(getContext())) {
            getPresenter().loadReadTask();
        }
        if (refreshMode == 2) {
            getPresenter().loadShelfData();
        }
    }

    //*******************回调函数 **********************/

    @Override
    public void getReadTaskSuccess(ArrayList<ReadTaskItemBean> readTaskItemBeans) {
        // Puts "1" in taskIds only when tasks came back and no reset happened, then clears it if
        // every task is finished. An empty result also clears it, because allTasksFinished returns
        // true for no items.
        if (taskAdapter != null) {
            readTaskItems.clear();
            if (!tasksReset && readTaskItemBeans.size() > 0) {
                taskIds.clear();
                taskIds.add("1");
            }

            readTaskItems.addAll(readTaskItemBeans);
            if (allTasksFinished()) {
                taskIds.clear();
            }
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the presenter's list into shelfBooks and rebuilds collBooks from entries that have an
     * id and a show type other than 3, 4 or 5, skipping ids the repository does not hold. The
     * presenter's list itself, without the add-book tile, is what loadShelfAd and applyShelfFilter
     * later work from.
     */
    @Override
    public void getShelfDataSuccess(ArrayList<ShelBookBean> shelBooks) {
        try {
            shelfBooks.clear();
            shelfBooks.addAll(shelBooks);
            // An add-book tile ends any non-empty shelf: three books give four entries, while an
            // empty shelf stays empty with no tile.
            if (shelfBooks.size() > 0) {
                shelfBooks.add(new ShelBookBean(BookShelfUtils.SHOW_ADD_BOOK));
            }
            shelfAdapter.notifyDataSetChanged();
            collBooks.clear();
            for (int i = 0; i < shelfBooks.size(); i++) {
                if (!TextUtils.isEmpty(shelfBooks.get(i).getId()) && shelfBooks.get(i).getShow_type() != 3 && shelfBooks.get(i).getShow_type() != 4 && shelfBooks.get(i).getShow_type() != 5) {
                    CollBookBean collBookBean = BookRepository.getInstance().getCollBook(shelfBooks.get(i).getId());
                    if (collBookBean != null) {
                        collBooks.add(collBookBean);
                    }
                }
            }
            // Outside restricted mode, the jingping adapter's showEmptyView is called when books
            // exist and hideEmptyView when there are none.
            if (!DeviceHelper2.isRestrictedMode(getContext())) {
                if (shelBooks != null && shelBooks.size() > 0) {
                    jingpingAdapter.showEmptyView();
                } else {
                    jingpingAdapter.hideEmptyView();
                }
            }
            loadShelfAd(shelBooks);
            reportShelfBooks();
        } catch (Exception e) {
            e.printStackTrace();
            SmLog.info(e.toString());
        }
    }

    //上报当前显示的书架书籍和推荐的书籍
    public final void reportShelfBooks() {
        try {
            String shelfIds = "";
            String hezuoIds = "";
            for (int i = 0; i < shelfBooks.size(); i++) {
                ShelBookBean book = shelfBooks.get(i);
                if (book.getId() != null && book.getShow_type() == BookShelfUtils.SHOW_BOOK) {
                    if (!TextUtils.isEmpty(book.getId()) && !reportedIds.contains(book.getId()) && book.isIsvisiable()) {
                        if (TextUtils.isEmpty(shelfIds)) {
                            shelfIds = book.getId();
                        } else {
                            shelfIds = shelfIds + "," + book.getId();
                        }
                        reportedIds.add(book.getId());
                    }
                }
                if (book.getId() != null && book.getShow_type() == 3) {
                    if (!TextUtils.isEmpty(book.getId()) && !reportedIds.contains(book.getId()) && book.isIsvisiable()) {
                        if (TextUtils.isEmpty(hezuoIds)) {
                            hezuoIds = book.getId();
                        } else {
                            hezuoIds = hezuoIds + "," + book.getId();
                        }
                        reportedIds.add(book.getId());
                    }
                }
            }
            if (!TextUtils.isEmpty(shelfIds)) {
                AppEventHttpUtils.eventShelf(2, shelfIds, "my");//上报本地
            }
            if (!TextUtils.isEmpty(hezuoIds)) {
                AppEventHttpUtils.eventShelf(2, hezuoIds, "tj");//上报推荐
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same for hot books, turning numeric ids into strings; it shares reportedIds with
     * the shelf, so an id already reported there is not sent again.
     */
    public final void reportHomeBooks() {
        try {
            String hotIds = "";
            for (int i = 0; i < hotBooks.size(); i++) {
                BookItemBean bookItemBean = hotBooks.get(i);
                String bookId = bookItemBean.getId() + "";
                if (bookItemBean.isIsvisiable()) {
                    if (!reportedIds.contains(bookId)) {
                        if (TextUtils.isEmpty(hotIds)) {
                            hotIds = bookItemBean.getId() + "";
                        } else {
                            hotIds = hotIds + "," + bookItemBean.getId();
                        }
                        reportedIds.add(bookItemBean.getId() + "");
                    }
                }
            }
            if (!TextUtils.isEmpty(hotIds)) {
                AppEventHttpUtils.eventHome(9, hotIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //刷新任务 是否所有任务都做完
    public final boolean allTasksFinished() {
        boolean isFinish = true;
        for (ReadTaskItemBean bean : readTaskItems) {
            if (bean.getFinish_time() == 0) {
                isFinish = false;
                break;
            }
        }
        return isFinish;
    }

    /**
     * On page 1 the list is emptied first, so a refresh replaces old hot books, while later pages
     * append.
     */
    @Override
    public void getRecommendSuccess(ArrayList<BookItemBean> bookBeans) {
        if (pageIndex == 1) {
            hotBooks.clear();
            hotBookAdapter.notifyDataSetChanged();
        }
        hotBooks.addAll(bookBeans);
        hotBookAdapter.notifyDataSetChanged();

        if (SwitchChecker.hasModeGDOrB(getContext())) {
            if (jingpingAdapter != null) {
                jingpingAdapter.setEmptyText("热门精选");
            }
        } else {
            if (jingpingAdapter != null) {
                jingpingAdapter.setEmptyText("");
            }
        }

        // Shelf exposure is reported again one second after hot books arrive, on the main
        // thread.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportShelfBooks();
            }
        }, 1000);
    }

    /**
     * The tab value travels in the arguments so initViews can read it after the fragment is
     * recreated.
     */
    public static ShelfFragment newInstance(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(tabTagKey, tab);
        ShelfFragment shelfFragment = new ShelfFragment();
        shelfFragment.setArguments(bundle);
        return shelfFragment;
    }


    /**
     * 加载书架广告
     */
    public final void loadShelfAd(ArrayList<ShelBookBean> books) {
        // getShelfAdCount gives how many ads to request. With no slots, or while a load is
        // pending, the method goes straight to the recommend feed. Otherwise both ad_err and
        // loadView continue with loadRecommendFeed, so ad slots are settled before recommended
        // novels.
        int index = BookShelfUtils.getShelfAdCount(books);
        if (canLoadAd && index > 0) {
            canLoadAd = false;
            MyShelfAdUtils.getInstance().loadViewIndex(getActivity(), 14, index, new FeedAdCallBack() {
                @Override
                public void ad_click2(int position, String posId, int type) {
                    // Here type is used as an index into books. For an entry with a reward, a
                    // logged-in user gets the gold reward, and on success reward_type becomes 0 so
                    // later clicks skip this branch; a guest sees the login dialog instead.
                    if (books.get(type).getReward_type() != 0) {
                        if (UserInfoHelper.getInstance().isLogin(getContext())) {
                            FragmentActivity fragmentActivity = getActivity();
                            if (fragmentActivity != null) {
                                SystemHttpUtils.rewardGold(fragmentActivity, books.get(type).getTask_id(), 1, new RewardCallBack() {
                                    @Override
                                    public void success() {
                                        if (shelfAdapter != null) {
                                            books.get(type).setReward_type(0);
                                            shelfAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        } else {
                            new GotoLoginDialog(getContext()).show();
                        }
                    }
                }

                @Override
                public void ad_click(int position, String posId, int type) {
                    AppEventHttpUtils.eventAd(2, "14");
                    canLoadAd = true;
                }

                @Override
                public void ad_err(int position, String posId, String loadType, String reason) {
                    // No ad arrived, so applyShelfFilter drops every SHOW_AD slot, since none has
                    // a DrawAdBean.
                    canLoadAd = true;
                    applyShelfFilter(books, BookShelfUtils.SHOW_AD);
                    AppEventHttpUtils.eventAd(4, "14", loadType, reason);
                    loadRecommendFeed(books);
                }

                @Override
                public void ad_show(int position, String posId) {
                    canLoadAd = true;
                    AppEventHttpUtils.eventAd(1, "14");
                }

                @Override
                public void loadView(ArrayList<DrawAdBean> drawAdBeans, int position, String posId) {
                    // Each SHOW_AD slot is replaced in place by a new bean holding the next unused
                    // ad, with its reward_type and task_id carried over. Because the list size
                    // stays the same, the loop index stays valid. With three slots and two ads,
                    // the third slot keeps no ad and the filter drops it.
                    canLoadAd = true;
                    AdStatistics.getInstance().onFeedAdLoaded();
                    if (shelfAdapter != null) {
                        for (int i = 0; i < books.size(); i++) {
                            if (books.get(i).getShow_type() == BookShelfUtils.SHOW_AD && drawAdBeans.size() > 0) {
                                ShelBookBean bean = new ShelBookBean();
                                bean.setShow_type(BookShelfUtils.SHOW_AD);
                                bean.setAdtitle(drawAdBeans.get(0).getTitle());
                                bean.setAdtype(drawAdBeans.get(0).getType());
                                bean.setDrawAdBean(drawAdBeans.get(0));
                                bean.setReward_type(books.get(i).getReward_type());
                                bean.setTask_id(books.get(i).getTask_id());
                                books.remove(i);
                                books.add(i, bean);
                                drawAdBeans.remove(0);
                            }
                        }
                        applyShelfFilter(books, BookShelfUtils.SHOW_AD);
                        loadRecommendFeed(books);
                    }
                }
            });
        } else {
            loadRecommendFeed(books);
        }
    }

    /**
     * 加载推荐阅读
     */
    public final void loadRecommendFeed(ArrayList<ShelBookBean> books) {
        // The task runs through ThreadManager. Its result comes back through
        // RecommendFeedCallback, and RecommendRefreshRunnable rebuilds the shelf on the UI thread.
        ThreadManager.getInstance().execute(new RecommendFeedTask(this, books));
    }

    /**
     * Entries of other types are always kept. Entries of needType are kept only if needType is
     * SHOW_HE_ZUO_BOOK and they have a NovelInfo, or SHOW_AD and they have a DrawAdBean; any other
     * needType drops all its entries. For example, [book, ad without bean, book] with SHOW_AD
     * becomes [book, book, add tile]. The source list is left unchanged.
     */
    public final void applyShelfFilter(ArrayList<ShelBookBean> shelBooksTemp, int needType) {
        ArrayList<ShelBookBean> shelBooks = new ArrayList<>();
        for (int i = 0; i < shelBooksTemp.size(); i++) {
            if (shelBooksTemp.get(i).getShow_type() == needType) {
                if (needType == BookShelfUtils.SHOW_HE_ZUO_BOOK) {
                    if (shelBooksTemp.get(i).getNovelInfo() != null) {
                        shelBooks.add(shelBooksTemp.get(i));
                    }
                } else if (needType == BookShelfUtils.SHOW_AD) {
                    if (shelBooksTemp.get(i).getDrawAdBean() != null) {
                        shelBooks.add(shelBooksTemp.get(i));
                    }
                }

            } else {
                shelBooks.add(shelBooksTemp.get(i));
            }
        }

        shelfBooks.clear();
        shelfBooks.addAll(shelBooks);
        if (shelfBooks.size() > 0) {
            shelfBooks.add(new ShelBookBean(BookShelfUtils.SHOW_ADD_BOOK));
        }
        shelfAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(CollBookBean collBookBean) {
        // When an equal entry, by ShelBookBean.equals, is already on the shelf, it is moved to the
        // front, or to the second slot if the first is an ad. For example, [ad, x, y] with y
        // becomes [ad, y, x]. The passed book's msgcount is reset to 0.
        if (collBookBean != null) {
            ShelBookBean shelBookBean = BookShelfUtils.getShellfBook(collBookBean);
            if (shelfBooks.contains(shelBookBean)) {
                SmLog.info("存在");
                shelfBooks.remove(shelBookBean);
                collBookBean.setMsgcount(0);
                if (shelfBooks.size() > 0 && shelfBooks.get(0).getShow_type() == BookShelfUtils.SHOW_AD) {
                    shelfBooks.add(1, shelBookBean);
                } else {
                    shelfBooks.add(0, shelBookBean);
                }
                shelfAdapter.notifyDataSetChanged();
            }
        }
    }
}
