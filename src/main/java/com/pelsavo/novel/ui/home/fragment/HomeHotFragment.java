/*
 * Builds and feeds one tab of the home screen: one RecyclerView whose sections are stacked by a
 * DelegateAdapter, each section being its own adapter. The sections are an optional channel-select
 * row, the banner, the guess and ranking block, class types, a paged hot list and a retry row.
 * Setup registers with EventBus and reads the tab index. The preferred tab then builds and loads
 * at once; other tabs wait for lazyLoad or a Counter event, and adapters are always built before
 * data is requested. The presenter answers requestHotData through showGuessBooks, showHotBooks and
 * showClassTypes, which update the shared guessBooks and hotBooks lists and the adapters that
 * render them. Pull-to-refresh resets paging and exposure flags, load more appends pages, and a
 * scroll listener posts position events and reports section exposure.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.customview.home.HomeBannerView;
import com.pelsavo.novel.customview.home.v2.HomeChannelViewV2;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.home.HomeHotPrecenter;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.model.RequestParams;
import app.fragment.LoadingMvpFragment;
import com.pelsavo.novel.adapter.home.HomeCarefullychosenAdapter;
import com.pelsavo.novel.adapter.home.HomeChaseItemAdapter;
import com.pelsavo.novel.adapter.home.HomeClassTypeAdapter;
import com.pelsavo.novel.adapter.home.HomeRankingVlayoutAdapter;
import com.pelsavo.novel.adapter.home.FengeViewDelegateAdapter;
import app.model.Counter;
import app.model.Sentinel;
import app.model.Size;
import app.model.item.Blank;
import app.model.item.Index;
import app.model.item.Tick;
import app.novel.core.contract.home.HomeHotView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type comes from the annotation; the fragment is the view the presenter calls back,
 * and it also owns the list state those callbacks write into.
 */
@CreatePresenter(HomeHotPrecenter.class)
@Deprecated
public class HomeHotFragment extends LoadingMvpFragment<HomeHotView,HomeHotPrecenter> implements HomeHotView{
    @BindView(R.id.home_hot_refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.homehead_view)
    public ClassicsHeader classicsHeader;
    @BindView(R.id.home_hot_recycler)
    public RecyclerView recyclerView;
    /**
     * Set when the channel-select row is bound and stays null otherwise; every collapse path
     * shrinks it to 1 px instead of removing the row.
     */
    public LinearLayout channelTopLayout;
    public int firstVisiblePosition;
    /**
     * Item view types handed to the section adapters; 8 also sizes the shared recycled pool, and
     * the values 2 and 5 reappear as item tags read by the scroll listener.
     */
    public int channelSelectType = 0;
    public int moreTitleType = 2;
    public int chaseType = 3;
    public int hotTitleType = 5;
    public int recommendType = 6;
    public int classType = 7;
    public int guessType = 8;
    public int bannerType = 9;
    public int loadAgainType = 10;
    public     int tabIndex = 0 ;//标记当前显示数据的pager
    /**
     * Hosts every section adapter in adapterList order on one VirtualLayoutManager.
     */
    public DelegateAdapter delegateAdapter ;
    public List<DelegateAdapter.Adapter> adapterList;
    /**
     * Backing list of the horizontal row's adapter; it is only cleared and refilled in place, so
     * each new adapter created on bind sees later updates.
     */
    public ArrayList<BookItemBean> guessBooks = new ArrayList<>();
    /**
     * Backing list of recommendAdapter; page 1 replaces its content and later pages append to it.
     */
    public ArrayList<BookItemBean> hotBooks = new ArrayList<>();
    public HomeCarefullychosenAdapter recommendAdapter;
    public ButtomDialogView channelDialog;
    public HomeChannelViewV2 channelView;
    public TextView loadAgainTv;
    public HomeRankingVlayoutAdapter guessAdapter;
    public HomeChaseItemAdapter bookListAdapter;

    /**
     * Runs the build step and the request step of scheduleRefresh in sequence.
     */
    public SubstepDelayedLoad delayedLoader = new SubstepDelayedLoad();
    /**
     * Preferred tab index read in setupRecyclerView; the tab whose index equals it builds and
     * loads at once, the others wait for lazyLoad.
     */
    public int preference = 0;
    public HomeClassTypeAdapter classTypeAdapter;
    public HomeBannerView bannerView;
    /**
     * 1 until the channel-select row is added, then 2, which lets onResume collapse that row.
     */
    public int channelSelectState = 1;
    /**
     * 1 until the banner's first bind triggers its only automatic load.
     */
    public int bannerState = 1;
    /**
     * 1 when the last page request has finished, 2 while one runs; decides whether the retry row
     * is collapsed or 40 dp tall.
     */
    public int loadState = 1;
    /**加载更多相关*/
    public int guessLoadState  =  1;
    /**
     * Page sent with each hot-list request; a refresh resets it to 1 and load more increments it
     * before requesting.
     */
    public int page = 1;
    /**
     * 0 until the first load of tab 0 is triggered or settled; any other value stops the Counter
     * event from starting another load.
     */
    public int firstShowState = 0;
    //曝光用
    public int moreTitleShown = 0;
    public int hotTitleShown = 0;

    /**
     * The tab index and channel travel in the arguments under "index" and "channel";
     * setupRecyclerView reads the index back into tabIndex.
     */
    public static HomeHotFragment newInstance(int pager, String channel) {

        Bundle bundle = new Bundle();
        bundle.putInt("index", pager);
        bundle.putString("channel", channel);
        HomeHotFragment fragment = new HomeHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public Class getFragmentClass() {
        return HomeHotFragment.class;
    }

    @Override
    public void initContent() {
        setupRecyclerView();
    }

    @Override
    public void lazyLoad() {
        // The preferred tab was already built and requested in setupRecyclerView, so only other
        // tabs start here. For example, with preference 1 and tabIndex 2 this shows the loading
        // view and runs scheduleRefresh, which builds and then requests.
        if (tabIndex != preference) {
            showLoading();
            scheduleRefresh();
        }
        // Tab 0 is marked 2 when another tab is preferred, so a later Counter event with count 2
        // does not start a second load.
        if (tabIndex == 0 && preference != 0) {
            firstShowState = 2;
        }
    }

    public final void setupRecyclerView() {
        // Needed for the two mainEvent handlers below to receive Counter and Blank events.
        EventBus.getDefault().register(this);
        tabIndex = getArguments().getInt("index");
        String channel = getArguments().getString("channel");
        adapterList = new LinkedList<>();
        // Content View Elements
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Create a recycled pool for sub-items between adapters.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 8, the guessType value, may keep up to 100 recycled views in the shared pool.
        viewPool.setMaxRecycledViews(8, 100);


        delegateAdapter = new DelegateAdapter(layoutManager, true );

        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setItemAnimator( new MyDefaultItemAnimator());

        classicsHeader.setArrowResource(R.mipmap.home_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout ref) {
                // A pull resets paging to page 1 and clears the exposure flags so the titles
                // report again. It also reloads the ranking adapter and the banner, requests all
                // three data sets, and broadcasts Sentinel(1) and Size(0).
                guessLoadState = 1;
                page = 1;
                moreTitleShown = 0;
                hotTitleShown = 0;
                if(guessAdapter!=null){
                    guessAdapter.refreshData();
                }
                if(bannerView!=null){
                    bannerView.setData(tabIndex,1);
                }
                requestHotData();
                EventBus.getDefault().post(new Sentinel(1));
                EventBus.getDefault().post(new Size(0));

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout ref) {
                // The page is advanced before the call, so the presenter gets the next page number
                // and showHotBooks sees a page above 1 and appends.
                page++;
                getPresenter().loadJingxuanBooks(tabIndex,page);
            }
        });


        preference = QqjInitInfoHelper.getInstance().getPreference(getContext());
        // The preferred tab builds now; scheduleRefresh then skips its build step because tabIndex
        // equals preference, and only requests data.
        if(tabIndex ==preference){
            buildAdapters();
            scheduleRefresh();
        }

        // With preference 0, tab 0 is handled right here, so firstShowState 2 keeps the Counter
        // path from loading it again.
        if(preference == 0){
            firstShowState = 2;
        }

        addScrollListener(layoutManager);
    }

    /**
     * 分步延迟构建列表并请求数据
     */
    public final void scheduleRefresh() {
        // The build step is queued before the request step so recommendAdapter and the other
        // sections exist when presenter callbacks arrive, since showHotBooks calls
        // recommendAdapter directly. The delays 1 and 10 are passed as given to
        // SubstepDelayedLoad.
        delayedLoader.delayed(1).run(new Runnable() {
            @Override
            public void run() {
                // Mirrors setupRecyclerView: the preferred tab was built there, and building again
                // would append a second set of sections to adapterList.
                if (tabIndex != preference) {
                    buildAdapters();
                }
            }
        }).delayed(10).run(new Runnable() {
            @Override
            public void run() {
                requestHotData();
            }
        }).start();
    }


    /**
     * Creates each home section and installs all of them in one setAdapters call; the order of
     * adapterList is the on-screen order.
     */
    public final void buildAdapters() {
        FengeViewDelegateAdapter bannerAdapter = new FengeViewDelegateAdapter(getContext(),new LinearLayoutHelper(),R.layout.home_banner,1,bannerType){

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                bannerView = holder.getView(R.id.homebanner_view);
                // Only the first bind loads banner data; later binds just refresh the bannerView
                // reference used by onPause, onResume and pull-to-refresh.
                if(bannerState == 1){
                    bannerState = 2;//仅请求一次。
                    bannerView.setData(tabIndex,1);
                }

            }
        };
        final FengeViewDelegateAdapter guessTitleAdapter = new FengeViewDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.home_vlayout_more_title, 1, moreTitleType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Tag 2 lets the scroll listener recognise this title row when it is the first
                // visible item.
                holder.itemView.setTag(2);
                holder.getView(R.id.home_more_title_tv).setVisibility(View.GONE);
            }
        };
        // This local shadows the field guessAdapter: the local is the horizontal book row, while
        // the field is the ranking adapter built below.
        final FengeViewDelegateAdapter guessAdapter = new FengeViewDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.home_chase_vlayout, 1, chaseType) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setTag(3);
                RecyclerView rcv = (RecyclerView) holder.getView(R.id.chese_vhlayout_lv);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rcv.setLayoutManager(manager);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // setOnScrollChangeListener needs API 23, hence the runtime check alongside
                    // the annotation.
                    rcv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            int position = manager.findFirstVisibleItemPosition();
                            if (position >= 0) {
                                try {
                                    // Index position + 4 is the item four places after the first
                                    // visible one; for example, first visible 3 checks guessBooks
                                    // item 7. An index past the end throws and is caught below, so
                                    // nothing is reported then.
                                    if (guessBooks.get(position + 4).getShowtag() == 0) {
                                        guessBooks.get(position + 4).setShowtag(1);
                                        // After each load guessLoadState is 1, so the first report
                                        // flips it to 2 and resets that item's showtag to 0. That
                                        // item is still reported now and can be reported again
                                        // later.
                                        if (guessLoadState == 1) {
                                            guessLoadState = 2;
                                            guessBooks.get(position + 4).setShowtag(0);
                                        }
                                        AppEventHttpUtils.eventHome(2, guessBooks.get(position + 4).getId() + "", tabIndex + "");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // Every bind creates a new adapter over the shared guessBooks list and stores it
                // in bookListAdapter, which showGuessBooks and the Blank handler use.
                bookListAdapter = new HomeChaseItemAdapter(mContext, guessBooks);
                rcv.setAdapter(bookListAdapter);
                // The list is refilled from MyCacheUtils so a rebind shows the last saved guess
                // data; showGuessBooks saves before replacing the list, which keeps the cache and
                // the list in step.
                guessBooks.clear();
                guessBooks.addAll(MyCacheUtils.getGuessData());
                if (bookListAdapter != null) {
                    bookListAdapter.notifyDataSetChanged();
                }
            }
        };
        this.guessAdapter = new HomeRankingVlayoutAdapter(this,getContext(), new LinearLayoutHelper(), 1, guessType);
        //分类
        classTypeAdapter = new HomeClassTypeAdapter(this,getContext(),new LinearLayoutHelper(),1,classType);
        FengeViewDelegateAdapter softTitleAdapter = new FengeViewDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.home_vlayout_more_title, 1, hotTitleType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Tag 5 marks the hot title row for the scroll listener's exposure report.
                holder.itemView.setTag(5);
                TextView moreTv = holder.getView(R.id.more_type_tv);
                holder.getView(R.id.home_more_title_tv).setVisibility(View.GONE);
                moreTv.setText("热门精选");
            }
        };

        LinearLayoutHelper recommendHelper = new LinearLayoutHelper();
        recommendHelper.setBgColor(getResources().getColor(R.color.eeff12));
        MainActivity activity = (MainActivity) getActivity();
        recommendHelper.setMargin(MainActivity.statusBarHeight * 15,0,MainActivity.statusBarHeight * 15,0);
        recommendHelper.setDividerHeight(2);
        // recommendAdapter reads hotBooks directly, so showHotBooks only mutates the list and
        // notifies.
        recommendAdapter = new HomeCarefullychosenAdapter(getContext(), recommendHelper, hotBooks, R.layout.home_recommend_list_item_layout, recommendType);
        recommendAdapter.setPageIndex(tabIndex);
        // Called before the sections below are appended, so a channel-select row, when added, is
        // the first item, above the banner.
        addChannelSelectAdapter();
        FengeViewDelegateAdapter dataLoadAdapter = new FengeViewDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.loadtitle_titletv_layout, 1, loadAgainType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //加载更多。
                loadAgainTv = holder.getView(R.id.load_agan_tv);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The height follows loadState at bind time; showLoadingHeader and showHotBooks
                // resize the same view later without a rebind.
                if(loadState == 1){//1为完成。2为进行
                    lp.height = 0;
                }else{
                    lp.height = ScreenUtils.dpToPx(40);
                }
                loadAgainTv.setLayoutParams(lp);
                loadAgainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry asks for the current page again without changing it.
                        getPresenter().loadJingxuanBooks(tabIndex,page);
                    }
                });
            }
        };

        adapterList.add(bannerAdapter);
        // isGuessUp picks the order of the guess block: title and horizontal row before the
        // ranking section, or the ranking section first.
        if (QqjInitInfoHelper.getInstance().isGuessUp(getContext())) {
            adapterList.add(guessTitleAdapter);
            adapterList.add(guessAdapter);
            adapterList.add(this.guessAdapter);
        } else {
            adapterList.add(this.guessAdapter);
            adapterList.add(guessTitleAdapter);
            adapterList.add(guessAdapter);
        }
        adapterList.add(classTypeAdapter);
        adapterList.add(softTitleAdapter);
        adapterList.add(recommendAdapter);
        adapterList.add(dataLoadAdapter);
        delegateAdapter.setAdapters(adapterList);
    }

    /**
     * 频道偏好选择栏
     */
    public final void addChannelSelectAdapter() {
            // The row is offered only on tab 0 while the stored preference is 0, the value from
            // getFavorSw is 1, and the per-user counter under the uid plus "pianhao" key is below
            // 1.
            if (tabIndex == 0 && QqjInitInfoHelper.getInstance().getPreference(getContext()) == 0
                    && QqjInitInfoHelper.getInstance().getFavorSw(getContext()) == 1 && AppReadFiled.getInstance().getInt(getContext(), UserInfoHelper.getInstance().getUid(getContext()) + "pianhao") < 1) {
                channelSelectState = 2;
                // The counter is raised as soon as the row is added, so it is offered once per
                // user id; later builds find it at 1 or more.
                int num = AppReadFiled.getInstance().getInt(getContext(), UserInfoHelper.getInstance().getUid(getContext()) + "pianhao");
                num++;
                AppReadFiled.getInstance().saveInt(getContext(), UserInfoHelper.getInstance().getUid(getContext()) + "pianhao", num);
                //选择频道
                FengeViewDelegateAdapter channelSelectAdapter = new FengeViewDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.home_channel_select_layout, 1, channelSelectType) {
                    @Override
                    public void onBindViewHolder(final BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        //选择频道的父布局
                        channelTopLayout = holder.getView(R.id.home_channel_top_lay);
                        TextView songtv = (TextView) holder.getView(R.id.pianhao_song_tv);
                        if (QqjInitInfoHelper.getInstance().getInitInfoBean(getContext()).getFavorCoin() != 0) {
                            songtv.setText("送" + QqjInitInfoHelper.getInstance().getInitInfoBean(getContext()).getFavorCoin() + "金币 ");
                        } else {
                            songtv.setText("");
                        }
                        //删除按钮
                        holder.getView(R.id.home_del_chan_iv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Collapsing to 1 px hides the row but keeps its adapter, so the
                                // positions of the sections below stay the same.
                                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                holder.getView(R.id.home_channel_top_lay).setLayoutParams(lp2);
                                AppEventHttpUtils.event(4, "");
                            }
                        });//男频道
                        holder.getView(R.id.homechannel_nan_iv).

                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Each channel button either opens the dialog, when
                                        // isOpenPreferenceTag is true, or sends its channel
                                        // straight to the presenter. The female button also shows
                                        // a progress dialog, which complete dismisses.
                                        if (StateHelper.isOpenPreferenceTag(getContext())) {
                                            showChannelDialog(1);
                                        } else {
                                            getPresenter().setChannel(1);
                                        }
                                    }
                                });   //女频道
                        holder.getView(R.id.homechannel_nnv_iv).

                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (StateHelper.isOpenPreferenceTag(getContext())) {
                                            showChannelDialog(2);
                                        } else {
                                            showDialog("偏好设置中...");
                                            getPresenter().setChannel(2);
                                        }
                                    }
                                });

                    }
                };
                adapterList.add(channelSelectAdapter);
            }
        }




    /**
     * 请求主要数据*
     */
    public final void requestHotData() {
        // A null presenter skips all three requests; otherwise each answer comes back through its
        // own callback: showGuessBooks, showHotBooks or showClassTypes.
        if (getPresenter() != null) {
            getPresenter().loadGuessLike(tabIndex);
            getPresenter().loadJingxuanBooks(tabIndex,page);
            getPresenter().loadClassTypes(tabIndex+"");
        }
    }



    /**
     * 切换频道时展示选择频道对话框。
     *
     * @param channel
     */
    public final void showChannelDialog(int channel) {
        // The view and dialog are created on first use and then reused, and each call shows the
        // dialog with the given channel preselected. The callback collapses channelTopLayout;
        // within this class the dialog is opened only from that row's buttons, so the row has been
        // bound.
        if (channelView == null) {
            channelView = new HomeChannelViewV2(getContext());
            channelDialog = new ButtomDialogView(getContext(), channelView);
            channelView.setHomeChannelCall(new HomeChannelViewV2.HomeChannelCall() {
                @Override
                public void call(int clickChannel) {
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    channelTopLayout.setLayoutParams(lp2);
                }
            });
        }
        channelDialog.show();
        channelView.setButtomDialogView(channelDialog);
        channelView.setClickChannel(channel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(Counter counter) {
        // Count 2 starts the first load of tab 0, only while firstShowState is 0; count 3 scrolls
        // to the top; any other count hides the loading view.
        if (counter != null) {
            if(counter.getCount() == 2 && tabIndex ==0 ){
                if(firstShowState ==0){
                    firstShowState = 1;
                    showLoading();
                    scheduleRefresh();
                }
            }else if(counter.getCount() ==3 ){
                recyclerView.scrollToPosition(0);
            }else{
                hideLoading();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(Blank blank) {
        if (blank != null) {
            // Guess data is reloaded only after the horizontal row has been bound, since
            // bookListAdapter is created in that bind.
            if(bookListAdapter!= null){
                getPresenter().loadGuessLike(tabIndex);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) { // 轮播停止播放
            bannerView.stopPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startPage();
        }
        // For a row added this session, a logged-in user with a non-zero attribution already has a
        // channel, so the row is collapsed to 1 px.
        if (channelSelectState == 2) {// 更新频道。处理频道选择
            if (UserInfoHelper.getInstance().isLogin(getContext())) {
                if (UserInfoHelper.getInstance().getInfoBean(getContext()).getAttribution() != 0) {
                    if (channelTopLayout != null) {
                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        channelTopLayout.setLayoutParams(lp2);
                    }
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        // Errors only remove the loading view; the lists keep their current content.
        hideLoading();
    }

    @Override
    public void showLoadingHeader() {
        // Marks a page request as running and opens the retry row to 40 dp, the same height the
        // bind uses for state 2.
        loadState = 2;
        if (loadAgainTv != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.height = ScreenUtils.dpToPx(40);
            loadAgainTv.setLayoutParams(lp);

        }
    }

    @Override
    public void complete() {
        super.complete();
        // Only a first-page result scrolls back to the top; load-more results keep the position.
        if (page == 1) {
            recyclerView.scrollToPosition(0);
        }

        // Both finish calls run on each completion, so whichever of refresh or load more is active
        // gets ended.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        // Closes the progress dialog shown by the female channel button.
        dismissDialog();
    }

    @Override
    public void showGuessBooks(ArrayList<BookItemBean> guessBooks) {
        /**新数据到达*/
        if (guessBooks != null) {
           // The new list's JSON is compared with the string stored under "zhuicailist"; only a
           // change is saved, copied into the shared list and redrawn.
           if(!new Gson().toJson(guessBooks).equals(
               AppReadFiled.getInstance().getString(getContext(), "zhuicailist"))){
               MyCacheUtils.saveGuessData(guessBooks);
               this.guessBooks.clear();
               this.guessBooks.addAll(guessBooks);
               if (bookListAdapter != null){
                   bookListAdapter.notifyDataSetChanged();
               }
           }
            // These run even when the data is unchanged, re-arming the first-report reset in the
            // horizontal row's listener and marking the first load as done.
            guessLoadState = 1;
            firstShowState = 1;//加载完成
            // With more than five books, the ids from subList(0,4), which are the items at indexes
            // 0 to 3, are reported.
            if(guessBooks.size()>5){
                AppEventHttpUtils.eventHome(2, AppEventHttpUtils.getBookItemIds(guessBooks.subList(0,4)),tabIndex+"");
            }
        }
    }

    @Override
    public void hideChannelLayout() {
        // Collapses the channel row to 1 px, the same way its close button does.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        channelTopLayout.setLayoutParams(lp2);
    }

    @Override
    public void showHotBooks(ArrayList<BookItemBean> jingxuanBooks) {

        // Page 1 replaces the list; later pages append to it.
        if(page ==1 ){
            hotBooks.clear();

        }
        // A result ends the page request, so the retry row collapses to zero height.
        loadState = 1;
        if (loadAgainTv != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.height = 0;
            loadAgainTv.setLayoutParams(lp);
        }
       // The index of the first appended item is taken before addAll. For example, 20 books held
       // and 10 arriving on page 2 give notifyItemRangeInserted(20, 10) in recommendAdapter's own
       // positions.
       int position = hotBooks.size();
        hotBooks.addAll(jingxuanBooks);
       if (page == 1) {
           recommendAdapter.notifyDataSetChanged();
       } else {
           recommendAdapter.notifyItemRangeInserted(position, jingxuanBooks.size());
       }
    }

    @Override
    public void showClassTypes(ArrayList<HomeClassTypeBean> classTypeBeans) {
        // The data is saved only when its JSON differs from the per-tab key "homeclasstype" plus
        // tabIndex; the adapter gets the data either way once it is built.
        if(!new Gson().toJson(classTypeBeans).equals(AppReadFiled.getInstance().getString(getContext(),"homeclasstype"+tabIndex))){
            MyCacheUtils.saveHomeClassData(classTypeBeans,tabIndex+"");
        }

        if(null!= classTypeAdapter){
            classTypeAdapter.setData(classTypeBeans);
        }
    }

    /** 曝光打点*/
    public final void addScrollListener(VirtualLayoutManager manager){

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored for other readers; the checks below query the manager again.
                firstVisiblePosition = manager.findFirstVisibleItemPosition();
                // For a downward scroll of more than 1 px, while isScrollHome returns false, 1 is
                // saved under "dongyixtag" and the "mine_have_scroll_home" event is posted.
                if (dy > 1) {
                    if(!StateHelper.isScrollHome(getContext())){
                        AppReadFiled.getInstance().saveInt(getContext(), "dongyixtag", 1);
                        EventBus.getDefault().post(new RequestParams("mine_have_scroll_home"));
                    }
                }
                try {
                    // Tick(2) is posted once the list is past its first item and Tick(1) at the
                    // top, on every scroll callback.
                    if (manager.findFirstVisibleItemPosition() >= 1) {
                        EventBus.getDefault().post(new Tick(2));
                    } else {
                        EventBus.getDefault().post(new Tick(1));
                    }
                    // Only a first visible row that carries a tag is checked, and only tags 2 and
                    // 5 act; the horizontal row's tag 3 is ignored.
                    if (manager.findViewByPosition(manager.findFirstVisibleItemPosition()) == null
                            || manager.findViewByPosition(manager.findFirstVisibleItemPosition()).getTag() == null
                    ) {

                    } else {
                        if ((int) (manager.findViewByPosition(manager.findFirstVisibleItemPosition()).getTag()) == 2) {
                            // When the guess title reaches the top, Index(tabIndex) is posted once
                            // per refresh.
                            if (moreTitleShown == 0) {
                                moreTitleShown = 1;
                                EventBus.getDefault().post(new Index(tabIndex));
                            }
                        } else if ((int) (manager.findViewByPosition(manager.findFirstVisibleItemPosition()).getTag()) == 5) {
                            // The hot title reports the first five hot book ids once per refresh,
                            // and only when more than five are loaded; the flag is set even when
                            // nothing is reported.
                            if (hotTitleShown == 0) {
                                hotTitleShown = 1;
                                if(hotBooks .size()>5){
                                    AppEventHttpUtils.eventHome(7, AppEventHttpUtils.getBookItemIds(hotBooks.subList(0, 5)),tabIndex+"" );
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a non-integer tag failing the cast, is swallowed so
                    // scrolling carries on.
                    e.toString();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_hot_layout;
    }
}
