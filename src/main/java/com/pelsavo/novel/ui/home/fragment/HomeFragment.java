/*
 * Home screen that shows novel channels as tabs over a ViewPager, built from cached JSON and from
 * the presenter's channel result. initContent registers for EventBus events and defers three
 * steps: wiring the pager, loading channels, and checking push registration. Both the cached and
 * the fresh channel lists feed setupChannels, which builds the tabs only once because later lists
 * are ignored while fragments is non-empty. EventBus messages and page changes then move the
 * current tab, enlarge its title and hide the loading text.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.pagereader.utils.SharedPreUtils;
import com.pelsavo.novel.precenter.home.HomePrecenter;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.fragment.LoadingMvpFragment;
import com.pelsavo.novel.adapter.base.ComTabPagerAdapter;
import app.model.Counter;
import app.novel.main.event.ChannelRefreshEvent;
import app.novel.main.event.MessageEvent;
import app.novel.ui.contract.home.HomeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomePrecenter.class)
public class HomeFragment extends LoadingMvpFragment<HomeView, HomePrecenter> implements ViewPager.OnPageChangeListener,
        HomeView, View.OnClickListener {

    @BindView(R.id.main_laoding_view2)
    public TextView loadtxtView;
    @BindView(R.id.home_search_iv)
    public ImageView searchIv;
    @BindView(R.id.tl_5)
    public SlidingTabLayout mTabLayout_1;
    @BindView(R.id.home_vp)
    public ViewPager vp;
    public FragmentManager fragmentManager;
    public ComTabPagerAdapter pagerAdapter;
    /**
     * Page fragments and their tab titles, index-aligned, passed to pagerAdapter in initPageViews
     * and filled later by setupChannels; an empty list means no tabs have been built yet.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad(); //此处进行分步延时加载
    /**
     * Tab chosen on open; reset to 0 when the stored preference is not a valid index.
     */
    public int preferredPage = 0;//默认首页

    @Override
    public void showChannels(ArrayList<HomeChannelBean> list) {
        // The channel list is saved as JSON under "homechannel" for loadCachedChannels on the next
        // launch, even when tabs already exist; a serialization failure is only logged.
        hideOverlay();
        try {
            Gson gson = new Gson();
            AppReadFiled.getInstance().saveString(getContext(), "homechannel", gson.toJson(list)); //缓存上次请求数据
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the cached list has already built the tabs, this fresh list just refreshes the
        // cache, so duplicate tabs are never appended.
        if (fragments.size() == 0)
            setupChannels(list);
    }

    @Override
    public Class getFragmentClass() {
        return HomeFragment.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(Counter counter) {
        // Any non-null Counter hides the loading state, including the one onPageSelected posts to
        // the bus.
        if (counter != null) {
            hideLoading();
            loadtxtView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRegisterSuccess() {
        SmLog.info("推送注册ID成功");
        // The time of the successful registration is stored in milliseconds; uploadPushId compares
        // against it to apply a 30-day throttle.
        long timeOne = System.currentTimeMillis();
        SharedPreUtils.getInstance().putLong("registerId", timeOne);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_search_iv) {
            IntentUtils.jumpWeb(getContext(), 1);
            AppEventHttpUtils.event(18, "");
        }
    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
        // Other subscribers are told to refresh after the presenter finishes.
        EventBus.getDefault().post(new ChannelRefreshEvent());
    }

    @Override
    public void initContent() {
        // Paired with unregister in onDestroy; without it the @Subscribe handlers never receive
        // events.
        EventBus.getDefault().register(this);
        applyStatusBarPadding();
        fragmentManager = getChildFragmentManager();
        // The order inside the runnable matters: pagerAdapter must exist before setupChannels
        // calls notifyDataSetChanged on it.
        delayedLoad.delayed(1L)
                .run(new Runnable() {
                    @Override
                    public void run() {
                        //1、加载导航栏和fragment
                        initPageViews();
                        //2、加载数据栏和刷新
                        loadCachedChannels();
                        //3、注册推送
                        uploadPushId();
                    }
                })
                .start();
    }

    //初始化控件
    private void initPageViews() {
        if (searchIv != null) {
            searchIv.setOnClickListener(this);
        }
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.home_wirte_lay);
        // mutate() gives this view its own drawable state, so the alpha of 200 (out of 255) does
        // not alter other views sharing the same background resource.
        Drawable background = relativeLayout.getBackground().mutate();
        background.setAlpha(200);
        relativeLayout.setBackgroundDrawable(background);
        vp = (ViewPager) rootView.findViewById(R.id.home_vp);
        // The adapter and page listener are attached only while the fragment is attached to an
        // activity and the child FragmentManager is set.
        if (getActivity() != null) {
            if (isAdded()) {
                if (fragmentManager != null) {
                    pagerAdapter = new ComTabPagerAdapter(fragmentManager, fragments, titles);
                    vp.setAdapter(pagerAdapter);
                    vp.addOnPageChangeListener(this);
                }
            }
        }
    }

    //注册推送id
    private void uploadPushId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                long timeOne = SharedPreUtils.getInstance().getLong("registerId", 0);
                long timeTwo = System.currentTimeMillis();
                long elapsed = timeTwo - timeOne;
                // 30L*24*3600*1000 = 2,592,000,000 ms (30 days); the long literal keeps this out
                // of int range, where it would overflow. On first run registerId defaults to 0, so
                // elapsed is the whole epoch time and registration proceeds.
                if (elapsed > 30L * 24 * 3600 * 1000) {
                    // An empty registration id is skipped and nothing is stored, so the next
                    // launch tries again.
                    if (!TextUtils.isEmpty(s)) {
                        getPresenter().registerPush(s);
                    }
                } else {
                    SmLog.info("30天事件没到");
                }
            }
        });
    }

    //加载频道数据
    private void loadCachedChannels() {
        // The network request is started before the cache is read; whichever list reaches
        // setupChannels first builds the tabs, and showChannels ignores later ones for the tabs.
        getPresenter().loadChannels();
        String json = AppReadFiled.getInstance().getString(getContext(), "homechannel");
        if (!TextUtils.isEmpty(json)) {
            try {
                TypeToken<ArrayList<HomeChannelBean>> typeToken = new TypeToken<ArrayList<HomeChannelBean>>() {
                };
                Gson gson = new Gson();
                ArrayList<HomeChannelBean> date = (ArrayList<HomeChannelBean>) gson.fromJson(json, typeToken.getType());
                if (date != null) {
                    setupChannels(date);
                }
            } catch (Exception e) {
                // Corrupt cached JSON falls back to requesting channels again.
                getPresenter().loadChannels();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        highlightTab(position);
        // Only the first tab broadcasts a Counter, which mainEvent(Counter) uses to hide the
        // loading text.
        if (position == 0) {
            Counter counter = new Counter(2);
            EventBus.getDefault().post(counter);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showError(String s) {
        super.showError(s);
        hideLoading();
        loadtxtView.setVisibility(View.GONE);
        // The retry overlay appears only when no tabs exist; if cached tabs are showing, the error
        // just hides the loading state.
        if (fragments.size() == 0) {
            showOverlay(new NetWorkErrorView(getContext()));
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    getPresenter().loadChannels();
                }
            });
        }
    }

    private void setupChannels(ArrayList<HomeChannelBean> channels) {
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                titles.add(channels.get(i).getVal());
                // The first three channels (indexes 0–2) use HomeHotFragment and the rest use
                // HomeOtherFragment; with five channels, 0, 1 and 2 are hot and 3 and 4 are other.
                if (i >= 0 && i <= 2) {
                    fragments.add(HomeHotFragment.newInstance(i, channels.get(i).getVal()));
                } else {
                    fragments.add(HomeOtherFragment.newInstance(i, channels.get(i).getVal()));
                }
            }
        }
        //adapter包数据
        pagerAdapter.notifyDataSetChanged();
        mTabLayout_1.setViewPager(vp);
        // Every page is kept alive offscreen, so with five channels the limit is 5 and no page is
        // recreated while swiping.
        vp.setOffscreenPageLimit(fragments.size());
        //设置打开书城时具体入哪个页面
        preferredPage = QqjInitInfoHelper.getInstance().getPreference(getContext());
        // A stored preference of 7 with five tabs falls back to page 0.
        if (preferredPage >= fragments.size()) {
            preferredPage = 0;
        }
        vp.setCurrentItem(preferredPage);
        // Without any tabs there is no title view to highlight, so this step is skipped.
        if (fragments.size() > 0) {
            highlightTab(preferredPage);
        }
    }

    private void highlightTab(int position) {
        // All titles are reset to 17sp before the selected one is set to 21sp, so only one tab
        // looks enlarged; position must be a valid tab index.
        for (int i = 0; i < fragments.size(); i++) {
            mTabLayout_1.getTitleView(i).setTextSize(17.0f);
        }
        mTabLayout_1.getTitleView(position).setTextSize(21.0f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MessageEvent msg) {
        if (msg.getName().equals("homechanneltype1")) {
            // Both messages need at least three tabs so that index 1 or 2 exists.
            if (fragments.size() > 2) {
                vp.setCurrentItem(1);
            }
        } else if (msg.getName().equals("homechanneltype2")) {
            if (fragments.size() > 2) {
                vp.setCurrentItem(2);
            }
        }
    }
}
