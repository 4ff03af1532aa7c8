/*
 * Shows one channel of the home page as a single vlayout RecyclerView whose rows come from a chain
 * of delegate adapters: two banners, a title plus one featured book, a three-column grid of new
 * books, a rank block, a book-list block, dividers, a paged list of selected books and a
 * load-state footer. initRecyclerView sets up the list, the refresh and load-more listeners and
 * the EventBus subscription. The adapters are built at once for the channel matching the stored
 * preference, and otherwise later through lazyLoad or a Counter event. scheduleLoad then asks the
 * presenter for data, whose show* callbacks refill the fragment's lists in place and notify the
 * matching adapter.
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
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.pelsavo.novel.adapter.home.FengeViewDelegateAdapter;
import com.pelsavo.novel.adapter.home.v2.HomeNewBookListAdapter;
import com.pelsavo.novel.adapter.home.v2.TodayReadOneAdapter;
import com.pelsavo.novel.adapter.home.v2.TodayReadListAdapter;
import com.pelsavo.novel.adapter.home.v2.HomeNewRankAdapter;
import com.pelsavo.novel.adapter.home.v2.HomeHotSelectedAdapter;
import com.pelsavo.novel.adapter.home.v2.HomeMoreVhAdapter;
import app.model.Counter;
import app.model.Sentinel;
import app.model.Size;
import app.model.item.Cell;
import app.model.item.CodedValue;
import app.novel.main.event.ui.TopBgEvent;
import app.model.item.Marker;
import app.model.item.Tick;
import app.novel.ui.contract.home.v2.HomeHotView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.fragment.LoadingMvpFragment;
import app.model.RequestParams;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.HomeBannerView;
import com.pelsavo.novel.customview.home.v2.OtherBannerView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.home.v2.HomeHotPrecenterV2;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.TypefaceUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type is given by the annotation, and every data request goes through
 * getPresenter(), which requestPresenterData treats as possibly null.
 */
@CreatePresenter(HomeHotPrecenterV2.class)
public class HomeHotFragmentV2 extends LoadingMvpFragment<HomeHotView, HomeHotPrecenterV2>
        implements HomeHotView {
    @BindView(R.id.homehead_view)
    public ClassicsHeader classicsHeader;
    @BindView(R.id.home_hot_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.home_hot_refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initRecyclerView, so setupAdapters must run after it.
     */
    public DelegateAdapter delegateAdapter;
    /**
     * Both banner views are null until their row is first bound, which is why refreshData, onPause
     * and onResume check for null before using them.
     */
    public HomeBannerView homeBanner;
    public OtherBannerView otherBanner;

    public TodayReadOneAdapter todayOneAdapter;
    public TodayReadListAdapter newBookAdapter;
    public HomeNewRankAdapter rankAdapter;
    public HomeNewBookListAdapter bookListAdapter;
    public HomeHotSelectedAdapter hotSelectedAdapter;
    public HomeMoreVhAdapter loadTitleAdapter;


    /**
     * These are the view types handed to each delegate adapter; both title rows share
     * typeHotTitle, and type 8 (typeNewBook) gets an enlarged recycle pool in initRecyclerView.
     */
    public int typeHomeBanner = 1;
    public int typeHotTitle = 2;
    public int typeTodayOne = 3;
    public int typeNewBook = 8;
    public int typeLine = 4;
    public int typeLine2 = 10;
    public int typeLine3 = 11;
    public int typeRank = 5;
    public int typeBookList = 6;
    public int typeSelected = 7;
    public int typeOtherBanner = 9;
    public int typeLoadTitle = 12;
    /**
     * setupAdapters appends to this list, and the order of appending is the order of rows on
     * screen.
     */
    public List<DelegateAdapter.Adapter> adapters;
    /**
     * Read from the "index" argument in initRecyclerView and sent to the presenter and banners as
     * the channel key.
     */
    public int channelIndex = 0;
    /**
     * Cleared on refresh and passed to EventUtils.appEventShow when scrolling stops; nothing in
     * this class adds to it.
     */
    public ArrayList<String> channels = new ArrayList<>();

    /**
     * A value of 1 means the banner has not been given data yet; the first bind sets it to 2, so
     * later rebinds do not reload the banner.
     */
    public int bannerState = 1; //轮播图是否初始化完成是否请求了数据
    public int otherBannerState = 1; //轮播图是否初始化完成是否请求了数据
    /**
     * Makes the scroll listener call otherBanner.startPage() at most once.
     */
    public boolean bannerStarted = false; //开始轮播

    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();

    /**
     * One-based page of selected books: load-more raises it, a row-3 Cell event lowers it again,
     * and refreshData resets it to 1.
     */
    public int page = 1;

    /**
     * todayBooks holds only the first book of a showTodayAndNewBooks result, and newBooks holds
     * the next three.
     */
    public ArrayList<BookItemBean> todayBooks = new ArrayList<>();
    public ArrayList<BookItemBean> newBooks = new ArrayList<>();
    public ArrayList<BookItemBean> selectedBooks = new ArrayList<>();
    /**
     * The outer lists hold at most one group each, because every non-empty result replaces the
     * previous one.
     */
    public ArrayList<ArrayList<HomeClassTypeBean>> bookListGroups = new ArrayList<>();

    public ArrayList<ArrayList<HomeClassTypeBean>> rankGroups = new ArrayList<>();

    /**
     * Channel index read from the stored preference; only the fragment whose channelIndex equals
     * it builds its adapters during initRecyclerView.
     */
    public int savedChannel = 0;

    /**
     * Keeps channel 0 from building and loading more than once through lazyLoad or the Counter
     * event.
     */
    public boolean initialized = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_hot_layout;
    }

    /**
     * Runs two staged steps through SubstepDelayedLoad: first builds the adapters, then requests
     * the data, so the request runs after the rows exist. Nothing happens until start() is called
     * at the end of the chain.
     */
    public final void scheduleLoad() {
        delayedLoad.delayed(1).run(new Runnable() {
            @Override
            public void run() {
                // The saved channel already built its adapters in initRecyclerView, so it skips
                // building them again here.
                if (savedChannel != channelIndex) {
                    setupAdapters();
                }
            }
        }).delayed(10).run(new Runnable() {
            @Override
            public void run() {
                requestPresenterData();
            }
        }).start();
    }

    /**
     * Builds every section adapter with its layout helper, registers them in display order with
     * delegateAdapter, and shows the loading state until complete() or hideLoading runs. It
     * depends on delegateAdapter and adapters from initRecyclerView.
     */
    public final void setupAdapters() {
        FengeViewDelegateAdapter hotTopAdapter = new FengeViewDelegateAdapter(getContext(),
                new LinearLayoutHelper(),
                R.layout.home_banner, 1, typeHomeBanner) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The field is refreshed on each bind, so it always points at the view currently
                // bound.
                homeBanner = holder.getView(R.id.homebanner_view);
                if (bannerState == 1) {
                    bannerState = 2;
                    homeBanner.setData(channelIndex, 1);
                }
            }
        };

        FengeViewDelegateAdapter otherTopAdapter = new FengeViewDelegateAdapter(getContext(),
                new LinearLayoutHelper(),
                R.layout.other_banner, 1, typeOtherBanner) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Tag 112 marks this row so the scroll listener can recognise it once it becomes
                // the first visible item.
                holder.itemView.setTag(112);
                otherBanner = holder.getView(R.id.homebanner_view2);

                if (otherBannerState == 1) {
                    otherBannerState = 2;
                    otherBanner.setData(channelIndex, 2);
                }
            }
        };

        //今日必读title
        FengeViewDelegateAdapter titleToday = new FengeViewDelegateAdapter(getContext(),
                new LinearLayoutHelper(),
                R.layout.home_vlayout_v2_title, 1, typeHotTitle) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The first title gets 22dp of top padding, while the later "热门推荐" title uses 0
                // and relies on its helper's 10dp top margin instead.
                holder.getView(R.id.home_v2_title_tv).setPadding(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(22), 0, 0);
                holder.setText(R.id.home_v2_title_tv, "今日必读");

                TypefaceUtils.setTitleTtf(HomeHotFragmentV2.this.getContext(), holder.getView(R.id.home_v2_title_tv));

            }
        };

        LinearLayoutHelper todayOneLayoutHelper = new LinearLayoutHelper();
        todayOneAdapter = new TodayReadOneAdapter(getActivity(),
                todayOneLayoutHelper,
                R.layout.book_today_one_item_layout,
                todayBooks, typeTodayOne, channelIndex + "");

        // Three columns, matching the three books that showTodayAndNewBooks puts into newBooks.
        GridLayoutHelper newLayoutHelper = new GridLayoutHelper(3);
        newLayoutHelper.setMargin(ScreenUtils.dpToPx(17), ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12));
        newLayoutHelper.setBgColor(getResources().getColor(R.color.ffffff));
        newBookAdapter = new TodayReadListAdapter(getActivity(),
                newLayoutHelper,
                R.layout.book_new_item_layout,
                newBooks, typeNewBook, channelIndex + "");

        //分割线
        FengeViewDelegateAdapter line = new FengeViewDelegateAdapter(getContext(),
                new LinearLayoutHelper(),
                R.layout.home_vlayout_line, 1, typeLine);

        //分割线
        FengeViewDelegateAdapter line2 = new FengeViewDelegateAdapter(getContext(),
                new LinearLayoutHelper(),
                R.layout.home_vlayout_line2, 1, typeLine2);

        //分割线
        FengeViewDelegateAdapter line3 = new FengeViewDelegateAdapter(getContext(),
                new LinearLayoutHelper(),
                R.layout.home_vlayout_line3, 1, typeLine3);

        //排行榜
        rankAdapter = new HomeNewRankAdapter(this, getActivity(),
                new LinearLayoutHelper(),
                R.layout.home_vlayout_rank,
                rankGroups, typeRank);

        //书单
        MarginLayoutHelper subjectmcontentuLayoutHelper = new LinearLayoutHelper();
        subjectmcontentuLayoutHelper.setMarginBottom(ScreenUtils.dpToPx(12));
        bookListAdapter = new HomeNewBookListAdapter(this, getActivity(),
                subjectmcontentuLayoutHelper,
                R.layout.home_vlayout_book_list,
                bookListGroups, typeBookList);

        //精选title
        LinearLayoutHelper selectLayoutHelper = new LinearLayoutHelper();
        selectLayoutHelper.setMargin(0, ScreenUtils.dpToPx(10), 0, 0);
        // Reuses the same layout and view type as titleToday, so the two title rows can recycle
        // each other's views.
        FengeViewDelegateAdapter titleSelected = new FengeViewDelegateAdapter(getContext(),
                selectLayoutHelper,
                R.layout.home_vlayout_v2_title, 1, typeHotTitle) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.home_v2_title_tv).setPadding(ScreenUtils.dpToPx(16), 0, 0, 0);
                holder.setText(R.id.home_v2_title_tv, "热门推荐");

                TypefaceUtils.setTitleTtf(HomeHotFragmentV2.this.getContext(), holder.getView(R.id.home_v2_title_tv));

            }
        };


        //精选
        LinearLayoutHelper ljxLayoutHelper = new LinearLayoutHelper();
        ljxLayoutHelper.setMargin(MainActivity.statusBarHeight * 15, 0, MainActivity.statusBarHeight * 15, 0);
        hotSelectedAdapter = new HomeHotSelectedAdapter(getContext(),
                ljxLayoutHelper, selectedBooks,
                R.layout.book__home_hot_selected_item_layout, typeSelected);
        // Gives the selected-books adapter the channel index.
        hotSelectedAdapter.setSelectedIndex(channelIndex);

        loadTitleAdapter = new HomeMoreVhAdapter(getContext(),
                new LinearLayoutHelper(),
                R.layout.loadtitle_titletv_layout, 1, typeLoadTitle);

        // Example of the resulting order: the second banner sits between the rank block and line2,
        // and the load-state footer is always the last row.
        adapters.add(hotTopAdapter);  //轮播图
        adapters.add(titleToday);//今日必读标题
        adapters.add(todayOneAdapter);//今日必读
        adapters.add(newBookAdapter);//新书
        adapters.add(line);//分割线
        adapters.add(rankAdapter);//排行榜
        adapters.add(otherTopAdapter);  //轮播图
        adapters.add(line2);//分割线
        adapters.add(bookListAdapter);  //系列书单
        adapters.add(line3);//分割线

        adapters.add(titleSelected);//热门推荐标题
        adapters.add(hotSelectedAdapter);//热门推荐
        adapters.add(loadTitleAdapter);
        delegateAdapter.setAdapters(adapters);

        showLoading();
    }

    public final void initRecyclerView() {
        EventBus.getDefault().register(this);
        channelIndex = getArguments().getInt("index");
        adapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // A dedicated pool lets view type 8 keep up to 100 recycled views, instead of the default
        // limit per type.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(8, 100);

        // With true, vlayout's DelegateAdapter keeps the sub-adapters' own view types, which is
        // why the type ids above and the pool limit for type 8 apply directly.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());
        classicsHeader.setArrowResource(R.mipmap.home_refresh);
        classicsHeader.setAccentColor(getResources().getColor(R.color.c989fa6));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Raises page before requesting it; if the request fails, a row-3 Cell event lowers it
        // again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getPresenter().loadJingxuanBooks(channelIndex, page);
            }
        });
        // Only the channel matching the stored preference builds and loads right away; the other
        // channels wait for lazyLoad.
        savedChannel = QqjInitInfoHelper.getInstance().getPreference(getContext());
        if (channelIndex == savedChannel) {
            setupAdapters();
            scheduleLoad();
        }

        // When the saved channel is 0, channel 0 has already been built above, so marking it
        // initialized stops the Counter event from building it again.
        if (savedChannel == 0) {
            initialized = true;
        }
        addScrollListener(layoutManager);
    }

    /**
     * 加载各个模块数据
     */
    public final void requestPresenterData() {
        if (getPresenter() != null) {
            getPresenter().loadRankData(channelIndex + "");   //排行榜
            getPresenter().loadSetBooks(channelIndex + "");   //系列书
            getPresenter().loadJingxuanBooks(channelIndex, page); //精选
            getPresenter().loadTabData(channelIndex + "");
        }
    }

    /**
     * Resetting page to 1 makes showSelectedBooks replace the selected list rather than append to
     * it. Banners are reloaded only if they have been bound, and the Sentinel and Size events tell
     * other subscribers about the refresh.
     */
    public final void refreshData() {
        channels.clear();
        page = 1;
        if (homeBanner != null) {
            homeBanner.setData(channelIndex, 1);
        }
        if (otherBanner != null) {
            otherBanner.setData(channelIndex, 2);
        }
        requestPresenterData();
        EventBus.getDefault().post(new Sentinel(1));
        EventBus.getDefault().post(new Size(0));
    }

    /**
     * Turns the refresh header's arrow and accent white only when the event has code 1 and its
     * flag equals the stored channel, not this fragment's channelIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chanRefreshBg(CodedValue event) {
        if (event != null && event.code == 1 && event.flag == savedChannel) {
            classicsHeader.setArrowResource(R.mipmap.icon_write_refresh); //下拉刷新
            classicsHeader.setAccentColor(getResources().getColor(R.color.ffffff));
        }
    }

    /**
     * The row picks the section: 1 goes to the rank adapter and 2 to the book-list adapter, each
     * with the column index. Row 3 undoes a load-more increment, so page 3 becomes 2 and the next
     * load-more asks for page 3 again; page never drops below 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeVpHeightEvent(Cell event) {
        if (event != null) {
            if (event.row == 1) {
                if (null != rankAdapter) {
                    rankAdapter.notifyLoaded(event.column);
                }
            } else if (event.row == 2) {
                if (null != bookListAdapter) {
                    bookListAdapter.notifyLoaded(event.column);
                }
            } else if (event.row == 3) {
                if (page > 0) {
                    page = page - 1;
                }
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * An empty result keeps the previous rank data; a non-empty one replaces the single group even
     * before the adapter exists.
     */
    @Override
    public void showRankGroups(ArrayList<HomeClassTypeBean> rankBean) {
        if (rankBean.size() > 0) {
            rankGroups.clear();
            rankGroups.add(rankBean);
            if (rankAdapter != null) {
                rankAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showBookListGroups(ArrayList<HomeClassTypeBean> serializeBean) {
        if (serializeBean.size() > 0) {
            bookListGroups.clear();
            bookListGroups.add(serializeBean);
            if (bookListAdapter != null) {
                bookListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Item 0 fills the featured slot and items 1–3 fill the grid. For example, a 3-item result
     * updates only the featured book and leaves newBooks as it was. Unlike the rank data, nothing
     * is stored while the adapters are null.
     */
    @Override
    public void showTodayAndNewBooks(ArrayList<BookItemBean> bestbook) {
        if (todayOneAdapter != null && bestbook.size() > 0) {
            todayBooks.clear();
            todayBooks.add(bestbook.get(0));
            todayOneAdapter.notifyDataSetChanged();
        }

        if (newBookAdapter != null && bestbook.size() >= 4) {
            newBooks.clear();
            newBooks.add(bestbook.get(1));
            newBooks.add(bestbook.get(2));
            newBooks.add(bestbook.get(3));
            newBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. Books are kept only once the adapter
     * exists, and the footer is set to state 1 either way.
     */
    @Override
    public void showSelectedBooks(ArrayList<BookItemBean> selectedBooks) {
        if (page == 1) {
            this.selectedBooks.clear();
        }
        if (hotSelectedAdapter != null) {
            this.selectedBooks.addAll(selectedBooks);
            hotSelectedAdapter.notifyDataSetChanged();
        }
        if (loadTitleAdapter != null) {
            loadTitleAdapter.setLoadState(1);
        }

    }

    /**
     * State 2 is the footer's end-of-list state, in contrast to the state 1 set after each page.
     */
    @Override
    public void showLoadEnd() {
        if (loadTitleAdapter != null) {
            loadTitleAdapter.setLoadState(2);
        }
    }

    /**
     * On every scroll it posts the first visible position (TopBgEvent) and a Tick that is 2 when
     * past the first row and 1 at the top. It records the first downward scroll, and it starts the
     * second banner the first time its row reaches the top. When scrolling stops, it reports which
     * books were shown.
     */
    public final void addScrollListener(final VirtualLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                EventBus.getDefault().post(new TopBgEvent(2, "", channelIndex, firstVisibleItem));
                // Saving the flag and posting the event happen only while StateHelper.isScrollHome
                // reports false.
                if (dy > 1) {
                    if (!StateHelper.isScrollHome(getContext())) {
                        AppReadFiled.getInstance().saveInt(getContext(), "dongyixtag", 1);
                        EventBus.getDefault().post(new RequestParams("mine_have_scroll_home"));
                    }
                }
                // Any exception from the view lookup or the Integer cast of the tag is caught and
                // ignored, so scrolling goes on unaffected.
                try {
                    if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                        EventBus.getDefault().post(new Tick(2));
                    } else {
                        EventBus.getDefault().post(new Tick(1));
                    }
                    // Start the second banner once its row (tagged 112) reaches the top
                    if (layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()) != null
                            && layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTag() != null
                            && ((Integer) layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTag()).intValue() == 112
                            && !bannerStarted
                            && otherBanner != null) {
                        // Set before startPage so later scroll callbacks do not start the banner
                        // again.
                        bannerStarted = true;
                        otherBanner.startPage();
                    }
                } catch (Exception e) {
                    e.toString();
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                // Exposure reports are sent only when scrolling comes to rest, which avoids firing
                // on every frame.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(23, newBooks, channels, channelIndex);
                    EventUtils.appEventShow(23, todayBooks, channels, channelIndex);
                    EventUtils.appEventShow(21, selectedBooks, channels, channelIndex);
                    EventBus.getDefault().post(new Marker(1));
                }
            }
        });
    }

    @Override
    public Class getFragmentClass() {
        return HomeHotFragmentV2.class;
    }

    @Override
    public void initContent() {
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {
        //懒加载

        if (savedChannel != channelIndex && !(channelIndex == 0 && initialized)) {
            showLoading();
            scheduleLoad();
        }
        if (channelIndex == 0) {
            if (savedChannel != 0) {
                initialized = true;
            }
        }
    }

    /**
     * Count 2 builds channel 0 once, and does nothing if it is already initialized. Count 3
     * scrolls to the top. Any other count, including 2 on a channel other than 0, hides the
     * loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(Counter event) {
        if (null != event) {
            if (event.getCount() == 2 && channelIndex == 0) {
                if (!initialized) {
                    initialized = true;
                    showLoading();
                    scheduleLoad();
                }
            } else if (event.getCount() == 3) {
                recyclerView.scrollToPosition(0);
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Only the first banner is paused and resumed here; the second banner is started solely by the
     * scroll listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (homeBanner != null) {
            homeBanner.stopPage();  //停止广告轮播
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeBanner != null) {
            homeBanner.startPage();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initRecyclerView, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        hideLoading();
    }

    /**
     * Runs after requests finish. It ends both refresh and load-more, since either one may be in
     * progress, and scrolls to the top only for page 1.
     */
    @Override
    public void complete() {
        super.complete();
        if (page == 1) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideLoading();   //停止加载动画
        dismissDialog();
    }

    /**
     * Tapping the error overlay runs refreshData, which resets page to 1 and repeats all requests.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        showOverlayWithClick(new NetWorkErrorView(getContext()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                hideOverlay();
                refreshData();
            }
        });
    }

    /**
     * The "channel" string is stored in the arguments, but this class only ever reads "index".
     */
    public static HomeHotFragmentV2 newInstance(int index, String channelId) {
        HomeHotFragmentV2 fragment = new HomeHotFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("channel", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
