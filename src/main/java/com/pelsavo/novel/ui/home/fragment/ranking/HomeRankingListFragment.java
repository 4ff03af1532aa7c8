/*
 * Shows the ranking as three pages in a ViewPager under a matching three-tab bar. initView reads
 * channel and type from the arguments and builds the tabs. When the channel equals the saved
 * preference, type is 0 and a cached JSON list exists, it shows that cache before asking the
 * presenter for fresh data. The presenter answers through getRankingSuccess, which updates the
 * cache and hands the list to addMyData, where it is cut into the three pages. The fragment
 * registers with EventBus in initView and unregisters in onDestroy, so a RankingRefreshEvent can
 * trigger a new request while the fragment lives.
 */
package com.pelsavo.novel.ui.home.fragment.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.renlemex.base.factory.CreatePresenter;
import com.google.gson.Gson;
import com.pelsavo.novel.R;
import app.novel.main.ui.adapter.MainPagerAdapter;
import com.pelsavo.novel.app.BaseMvpFragment;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.precenter.home.HomeRankingPrecenter;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.view.home.HomeRankingListContract;

import support.novel.app.event.HideLoadingEvent;
import support.novel.app.event.RankingRefreshEvent;
import support.novel.app.ui.home.fragment.ranking.LoadingHideThread;
import support.novel.app.ui.home.fragment.ranking.RankingListTypeToken;
import support.novel.app.ui.home.fragment.ranking.RankingPageChangeListener;
import support.novel.app.ui.home.fragment.ranking.RankingTabEntity;
import support.novel.app.ui.home.fragment.ranking.RankingTabSelectListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 排行榜
 */
@Deprecated
@CreatePresenter(HomeRankingPrecenter.class)
public class HomeRankingListFragment extends
        BaseMvpFragment<HomeRankingListContract.View, HomeRankingPrecenter> implements
        HomeRankingListContract.View {

    public CommonTabLayout mLayout;

    public ViewPager vp;

    /**
     * Empty until addMyData first runs, then three pages. They are looked up by position 0 to 2
     * and must stay in that order.
     */
    public ArrayList<HomeRankingItemFragment> fragments = new ArrayList<>();

    /**
     * Read from the arguments; together with type it decides whether the cached list is shown and
     * updated.
     */
    public int channel = 0;

    public int type = 0;

    public ImageView loadingView2;

    /**
     * addTabLayData makes one tab per entry of selectedIconRes, three here.
     */
    public ArrayList<Integer> selectedIconRes = new ArrayList<>();
    public ArrayList<Integer> unselectedIconRes = new ArrayList<>();
    public List<CustomTabEntity> data = new ArrayList<>();

    public MainPagerAdapter adapter;


    /***
     * 初始化
     */
    public static HomeRankingListFragment getInstance(int channe, int typeparent) {
        HomeRankingListFragment fragment = new HomeRankingListFragment();
        Bundle args = new Bundle();
        args.putInt("channel", channe);
        args.putInt("type", typeparent);
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 初始化 控件
     */
    private void initView() {
        mLayout = mRootView.findViewById(R.id.m_layout);
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            channel = getArguments().getInt("channel");
            type = getArguments().getInt("type");
        }
        vp = mRootView.findViewById(R.id.home_ranking_vp);
        loadingView2 = mRootView.findViewById(R.id.loadview2);
        //导航栏
        addTabLayData();
        //-------获取数据-------
        String hotlist = SystemSaveUtils.getInstance().getStringTag("rankinglist");
        //1.渠道相同且有缓存时先展示缓存数据
        if (channel == SystemSaveUtils.getInstance().getPreference() && type == 0 && !TextUtils.isEmpty(hotlist)) {
            //2.解析缓存数据添加列表数据
            try {
                // Parses the cached JSON back into book items; a malformed cache is caught below
                // and the screen falls back to the network request.
                Gson gson = new Gson();
                Type token = new RankingListTypeToken(this).getType();
                ArrayList<BookItemBean> datas = gson.fromJson(hotlist, token);
                addMyData(datas);
                //3.请求接口返回数据判断是否与记录相同，如果不同就添加更新否则 不做任何操作
                getPresenter().getRankingData(channel, type);
            } catch (Exception e) {
                getPresenter().getRankingData(channel, type);
                e.printStackTrace();
            }
            getPresenter().getRankingData(channel, type);
        } else {
            //否则直接请求数据
            getPresenter().getRankingData(channel, type);
        }
        // Listeners are attached only after the pager and tabs exist, and the pager then starts on
        // page 0.
        initListener();
    }

    /***
     * 监听
     */
    private void initListener() {
        mLayout.setOnTabSelectListener(new RankingTabSelectListener(this));
        vp.addOnPageChangeListener(new RankingPageChangeListener(this));
        vp.setCurrentItem(0);
    }

    /***
     * 添加数据
     */
    private void addMyData(ArrayList<BookItemBean> datas) {
        ArrayList<BookItemBean> bookItemBeans1 = new ArrayList<>();
        ArrayList<BookItemBean> bookItemBeans2 = new ArrayList<>();
        ArrayList<BookItemBean> bookItemBeans3 = new ArrayList<>();

        if (datas != null && datas.size() > 0) {
            // Splits the list into pages of rows 0 to 5, 6 to 11 and 12 onward. Each page takes
            // whatever rows the list has in its range, so with 10 items the pages get 6, 4 and 0;
            // with 20 items the pages get 6, 6 and 8.
            if (datas.size() > 0) {
                //6条数据
                for (int i = 0; i < Math.min(6, datas.size()); i++) {
                    bookItemBeans1.add(datas.get(i));
                }
            }
            if (datas.size() > 6) {
                for (int i = 6; i < Math.min(12, datas.size()); i++) {
                    bookItemBeans2.add(datas.get(i));
                }
            }
            if (datas.size() >= 13) {
                for (int i = 12; i < datas.size(); i++) {
                    bookItemBeans3.add(datas.get(i));
                }
            }
        }
        // The first call builds the three pages and the pager adapter; later calls only hand the
        // new lists to the existing pages, so no fragments are recreated.
        if (fragments.size() == 0) {
            fragments.add(HomeRankingItemFragment.getInstance(bookItemBeans1, 0, type));
            fragments.add(HomeRankingItemFragment.getInstance(bookItemBeans2, 1, type));
            fragments.add(HomeRankingItemFragment.getInstance(bookItemBeans3, 2, type));
            adapter = new MainPagerAdapter<HomeRankingItemFragment>(getChildFragmentManager(), fragments);
            vp.setAdapter(adapter);
        } else {
            //更新数据
            fragments.get(0).rershData(bookItemBeans1);
            fragments.get(1).rershData(bookItemBeans2);
            fragments.get(2).rershData(bookItemBeans3);
        }
        // Once the pages hold data, other subscribers are told to hide their loading views, and
        // goneMyLoadView starts LoadingHideThread for this fragment's own one.
        EventBus.getDefault().post(new HideLoadingEvent());
        goneMyLoadView();
    }


    @Override
    public void init() {
        initView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_rankinglist_layout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; refresh events stop reaching the fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refshData(RankingRefreshEvent event) {
        /**
         * 刷新排行榜数据
         */
        if (event != null && event.getType() == 1) {
            if (getPresenter() != null) {
                getPresenter().getRankingData(channel, type);
            }
        }
        loadingView2.setVisibility(View.VISIBLE);
    }


    /***
     * 开启动画进程--子线程消失
     */
    private void goneMyLoadView() {
        // A new thread is started on each call, and both complete and addMyData call this.
        new LoadingHideThread(this).start();
    }

    @Override
    public void complete() {
        super.complete();
        goneMyLoadView();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // On error the shared loading indicator is told to hide, while the page data stays as it
        // was.
        EventBus.getDefault().post(new HideLoadingEvent());

    }

    @Override
    public void getRankingSuccess(ArrayList<BookItemBean> datas) {
        // The response is turned into JSON so it can be compared with the cache as a string. A
        // response identical to the cached text leaves both cache and pages untouched; any
        // difference, even only in order, is saved and redrawn.
        Gson gson = new Gson();
        String beanstr = gson.toJson(datas);
        //1.只有在渠道默认的时候对数据做查询更新展示
        if (channel == SystemSaveUtils.getInstance().getPreference() && type == 0) {
            //2.数据不相同更新UI&&不更新
            if (!beanstr.equals(SystemSaveUtils.getInstance().getStringTag("rankinglist"))) {
                //2.1把新数据保存
                SystemSaveUtils.getInstance().saveStringTag("rankinglist", beanstr);
                //2.2更新列表
                addMyData(datas);
            }
        } else {
            //如果是其他渠道不去做查询展示否则数据始终不正确
            addMyData(datas);
        }
    }


    private void addTabLayData() {
        // Both lists get the same icon three times; their length sets the number of tabs in the
        // loop below.
        selectedIconRes.add(R.mipmap.home_list_in2);
        selectedIconRes.add(R.mipmap.home_list_in2);
        selectedIconRes.add(R.mipmap.home_list_in2);
        unselectedIconRes.add(R.mipmap.home_list_in2);
        unselectedIconRes.add(R.mipmap.home_list_in2);
        unselectedIconRes.add(R.mipmap.home_list_in2);
        for (int i = 0; i < selectedIconRes.size(); i++) {
            data.add(new RankingTabEntity(this, i));
        }
        // The cast works because data is created as an ArrayList.
        mLayout.setTabData((ArrayList<CustomTabEntity>) data);
    }

}
