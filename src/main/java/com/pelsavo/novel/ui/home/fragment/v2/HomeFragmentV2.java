/*
 * Shows the home screen as a row of channel tabs over a ViewPager, building one page fragment per
 * channel from the presenter's response or from a JSON copy cached on the device. It also
 * recolours the tab bar, search icon and status bar, switching between a dark style and a light
 * style drawn over a blurred background image. initViews registers for EventBus and attaches the
 * pager adapter, then after a 100 ms delay loads channels (only for tab index 0) and checks push
 * registration. The EventBus handlers and the page-change callback share currentPage,
 * topBgImageKey, pendingBgStyle, topBgBitmap and topBarMode. setupViewPager must run before
 * buildChannelPages, because buildChannelPages notifies pagerAdapter.
 */
package com.pelsavo.novel.ui.home.fragment.v2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.model.RequestParams;
import app.fragment.BaseLoadingFragment;
import com.pelsavo.novel.adapter.base.ComTabPagerAdapter;
import app.novel.ui.contract.home.HomeView;
import app.novel.main.event.ChannelRefreshEvent;
import app.novel.main.event.MessageEvent;
import app.novel.main.event.HomeTabEvent;
import app.novel.main.event.ui.TopBgEvent;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.novel.pangolin.NovelSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.image.FastBlurUtil;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.tab.SlidTabLayout;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.SharedPreUtils;
import com.pelsavo.novel.precenter.home.HomePrecenter;
import com.pelsavo.novel.ui.classify.fragment.ClassifyFragment;
import com.pelsavo.novel.ui.home.fragment.HomeOtherFragment;
import com.pelsavo.novel.utils.ShowCooperationBookHelper;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import ui.statusbar.StatusBarHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomePrecenter.class)
public class HomeFragmentV2 extends BaseLoadingFragment<HomeView, HomePrecenter> implements ViewPager.OnPageChangeListener, HomeView, View.OnClickListener {
    @BindView(R.id.view_margin_home2)
    public View marginView;
    @BindView(R.id.iv_top_bg_home2)
    public ImageView ivBg;
    @BindView(R.id.home_vp2)
    public ViewPager vp;
    @BindView(R.id.home_tl2)
    public SlidTabLayout mTabLayout_1;
    @BindView(R.id.home_search_iv2)
    public ImageView searchIv;
    @BindView(R.id.view_top_bg)
    public View bgview;
    /**
     * Both lists are passed to the ComTabPagerAdapter in setupViewPager; buildChannelPages clears
     * and refills these same objects and then calls notifyDataSetChanged.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> channelTitles = new ArrayList<>();
    public ComTabPagerAdapter pagerAdapter;
    /**
     * While this is empty, shouldShowTopBg returns false. A type 1 TopBgEvent for the current page
     * is what fills it.
     */
    public String topBgImageKey = "";
    public MainActivity mainActivity;
    /**
     * Bundle key for the tab index given to newInstance. isFirstTab reads it back.
     */
    public static String tabArgKey = "home_tab_tag";
    public SubstepDelayedLoad delayedLoader = new SubstepDelayedLoad();
    public int currentPage = 0;
    /**
     * Set from a type 2 TopBgEvent. On pages 0 to 2 the background image shows only while this is
     * 0.
     */
    public int pendingBgStyle = 0;
    /**
     * Blurred bitmap produced by loadTopBgImage. applyLightTopBar changes nothing while it is
     * null.
     */
    public Bitmap topBgBitmap;
    // 0: not applied yet, 1: dark top bar, 2: light top bar over the background image
    public int topBarMode = 0;

    /**
     * Only an instance created with tabIndex 0 loads channels in initViews.
     */
    public static HomeFragmentV2 newInstance(int tabIndex) {
        Bundle args = new Bundle();
        args.putInt(HomeFragmentV2.tabArgKey, tabIndex);
        HomeFragmentV2 fragment = new HomeFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice, and initViews can run more than once for one instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        ViewGroup.LayoutParams marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is the value from UIUtils.getBarHeight plus 8 dp, so the content below starts
        // beneath that bar.
        marginParams.height = UIUtils.getBarHeight(getActivity()) + ScreenUtils.dpToPx(8);
        marginView.setLayoutParams(marginParams);
        mainActivity = (MainActivity) getActivity();
        // Resetting to 0 makes sure the first applyDarkTopBar or applyLightTopBar call is not
        // skipped as already applied.
        topBarMode = 0;
        showLoading();
        fragments.clear();
        // Creates pagerAdapter over the still-empty lists. It must exist before any channel list
        // arrives.
        setupViewPager();
        delayedLoader.delayed(100L)
                .run(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstTab()) loadChannels();
                        registerPushId();
                    }
                })
                .start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_v2_layout;
    }

    @Override
    public Class getFragmentClass() {
        return HomeFragmentV2.class;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
        // The error view appears only when no pages exist yet. If pages were already built from
        // the cache, they stay on screen, and tapping the error view shows loading and retries
        // through the presenter.
        if (fragments.size() == 0) {
            showStateViewWithoutClick(new NetWorkErrorView(getContext()));
            stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    getPresenter().loadChannels();
                }
            });
        }
    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
        EventBus.getDefault().post(new ChannelRefreshEvent());
    }

    @Override
    public void showChannels(ArrayList<HomeChannelBean> backChannelBeans) {
        hideStateView();
        hideLoading();
        // Pages are built only once. If the cache already produced them, the fresh list does not
        // rebuild the pager, but it is still saved under "homechannel" for the next
        // loadCachedChannels.
        if (fragments.size() == 0) buildChannelPages(backChannelBeans);
        try {
            Gson gson = new Gson();
            AppReadFiled.getInstance().saveString(getContext(), "homechannel", gson.toJson(backChannelBeans));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupViewPager() {
        // Fallback for when the bound field is null but the root view exists: the views are looked
        // up by id, and the search layout's background alpha is set to 230 of 255. mutate() keeps
        // that alpha change from reaching other users of the same drawable state.
        if (searchIv == null && rootView != null) {
            searchIv = (ImageView) rootView.findViewById(R.id.home_search_iv2);
            RelativeLayout searchWritelay = (RelativeLayout) rootView.findViewById(R.id.home_wirte_lay2);
            Drawable drawable;
            drawable = searchWritelay.getBackground().mutate();
            drawable.setAlpha(230);
            searchWritelay.setBackgroundDrawable(drawable);
        }
        if (searchIv != null) searchIv.setOnClickListener(this);
        pagerAdapter = new ComTabPagerAdapter(getChildFragmentManager(), fragments, channelTitles);
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(this);
    }

    public final boolean isFirstTab() {
        Bundle arguments = getArguments();
        // Missing arguments count as not the first tab.
        return arguments != null && arguments.getInt(tabArgKey) == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(HomeTabEvent homeTabEvent) {
        if (homeTabEvent != null) {
            hideLoading();
        }
    }

    /**
     * Always asks the presenter for channels; the cache is used as well depending on the user. A
     * new user gets the cache at once. An existing user skips the cache on the first call ever
     * (only the "getlocalchannel" flag is set) and gets it on every later call.
     */
    public final void loadChannels() {
        getPresenter().loadChannels();
        if (!StateHelper.isNewUser(getContext())) {
            if (AppReadFiled.getInstance().getBoolean(getContext(), "getlocalchannel")) {
                loadCachedChannels();
            } else {
                AppReadFiled.getInstance().savBoolean(getContext(), "getlocalchannel", true);
            }
        } else loadCachedChannels();
    }

    public final void loadCachedChannels() {
        // An empty string does nothing. A parse failure is printed and leaves the loading
        // indicator showing.
        String json = AppReadFiled.getInstance().getString(getContext(), "homechannel");;
        if(!TextUtils.isEmpty(json)){
            try{
                TypeToken<ArrayList<HomeChannelBean>> typeToken = new TypeToken<ArrayList<HomeChannelBean>>(){};
                Gson gson = new Gson();
                ArrayList<HomeChannelBean> bookCityBeans = gson.fromJson(json, typeToken.getType());
                // hideLoading still runs when the parsed list is null.
                if (bookCityBeans != null) buildChannelPages(bookCityBeans);
                hideLoading();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Channel type 1 maps to HomeHotFragmentV2, 2 to HomeOtherFragment, 3 to ClassifyFragment and
     * 4 to the NovelSDK fragment. Any other type adds a title but no page. For example, types [1,
     * 5, 2] give three titles but two fragments, so titles and pages no longer line up by index.
     */
    public final void buildChannelPages(ArrayList<HomeChannelBean> channelBeans) {
        fragments.clear();
        channelTitles.clear();
        if (channelBeans != null && channelBeans.size() > 0) {
            for (int i = 0; i < channelBeans.size(); i++) {
                HomeChannelBean channel = channelBeans.get(i);
                channelTitles.add(channel.getVal());
                if (channel.getType() == 1) {
                    fragments.add(HomeHotFragmentV2.newInstance(i, channelBeans.get(i).getVal()));
                } else if (channel.getType() == 2) {
                    fragments.add(HomeOtherFragment.newInstance(i, channelBeans.get(i).getVal()));
                } else if (channel.getType() == 3) {
                    fragments.add(new ClassifyFragment());
                } else if(channel.getType() == 4) {
                        fragments.add(NovelSDK.INSTANCE.getNovelFragment());
                }
            }
        }
        pagerAdapter.notifyDataSetChanged();
        mTabLayout_1.setTitles(channelTitles);
        mTabLayout_1.setViewPager(vp);
        // Setting the limit to the page count keeps every page alive once it has been created.
        vp.setOffscreenPageLimit(fragments.size());
        // The starting page comes from QqjInitInfoHelper.getPreference rather than always 0.
        currentPage = QqjInitInfoHelper.getInstance().getPreference(getContext());
        vp.setCurrentItem(currentPage);
    }

    /**
     * "homechanneltype1" and "homechanneltype2" select page 1 or page 2 only when more than two
     * pages exist. "home_load" reloads channels only when there are no pages yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MessageEvent channelTypeEvent) {
        if (channelTypeEvent.getName().equals("homechanneltype1")) {
            if (fragments.size() > 2) vp.setCurrentItem(1);
        } else if (channelTypeEvent.getName().equals("homechanneltype2")) {
            if (fragments.size() > 2) vp.setCurrentItem(2);
        } else if (channelTypeEvent.getName().equals("home_load")) {
            if (fragments.size() == 0) loadChannels();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams requestParams) {
        if (requestParams != null) {
            if ("tab_bottom_dismiss".equals(requestParams.url)) {
                if (mTabLayout_1 != null) {
                    mTabLayout_1.showGuide();
                }
            } else if ("goto_hezhuo_book".equals(requestParams.url)) {
                // Selects page index 4 when the tab layout is bound.
                if (mTabLayout_1 != null) vp.setCurrentItem(4);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_search_iv2) {
            RouteHelper.jumpWeb(getContext(), 1);
            AppEventHttpUtils.event(18, "");
        }
    }

    /**
     * A type 1 event offers an image key for one page. It is accepted only for the current page
     * with a non-empty key, and then resets topBarMode and loads the image. Any other type
     * re-evaluates the bar, and type 2 first stores its value as pendingBgStyle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTopBgEvent(TopBgEvent topBgEvent) {
        if (topBgEvent != null) {
            if (topBgEvent.type == 1) {
                if (topBgEvent.position == currentPage && !TextUtils.isEmpty(topBgEvent.imageKey)) {
                    topBgImageKey = topBgEvent.imageKey;
                    topBarMode = 0;
                    if (shouldShowTopBg()) {
                        loadTopBgImage(topBgImageKey);
                    }
                }
            } else {
                if (topBgEvent.type == 2) {
                    pendingBgStyle = topBgEvent.value;
                }
                updateTopBar();
                if (shouldShowTopBg()) {
                    loadTopBgImage(topBgImageKey);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Updated first because updateTopBar and shouldShowTopBg both read currentPage.
        currentPage = position;
        mTabLayout_1.selected(position);
        updateTopBar();
        if (shouldShowTopBg()) {
            loadTopBgImage(topBgImageKey);
        }

        // Selecting page 0 posts a HomeTabEvent with tab index 2.
        if (position == 0) {
            HomeTabEvent homeTabEvent = new HomeTabEvent();
            homeTabEvent.setTabIndex(2);
            EventBus.getDefault().post(homeTabEvent);
        }
        // The cooperation tip appears only when there are exactly five pages and the fifth one is
        // selected.
        if (position == 4 && fragments.size() == 5) {
            ShowCooperationBookHelper.getHelper().showTipDialog(getContext());
        }

        // Guards the title lookup against a position past the end of the title list.
        if (channelTitles.size() > position) {
            EventHelper.eventClickChannel(getContext(), "home", channelTitles.get(position));
        }

    }

    /**
     * Pages after index 2 are always dark. On pages 0 to 2 the bar is light only when
     * shouldShowTopBg holds. For example, page 1 with a key set and pendingBgStyle 0 is light,
     * while pendingBgStyle 1 is dark.
     */
    public final void updateTopBar() {
        if (currentPage > 2) {
            applyDarkTopBar();
        } else if (shouldShowTopBg()) {
            applyLightTopBar();
        } else {
            applyDarkTopBar();
        }
    }

    // The background image only shows on the home tab, with a known image and on one of the first three pages
    public final boolean shouldShowTopBg() {
        // A null mainActivity passes this check.
        if (mainActivity != null && mainActivity.tindex != 0) return false;
        if (TextUtils.isEmpty(topBgImageKey)) return false;
        // Pages 0 to 2 use pendingBgStyle; later pages are forced to 2, which fails the check. For
        // example, currentPage 3 gives style 2, so the result is false.
        int style = currentPage < 3 ? pendingBgStyle : 2;
        return style == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the cached mode makes the next update re-apply colours and status bar style
        // instead of skipping them.
        topBarMode = 0;
    }

    public final void applyDarkTopBar() {
        // topBarMode records the last style applied, so repeated calls with the same style return
        // early.
        if (topBarMode == 1) return;
        topBarMode = 1;
        mTabLayout_1.setColor(getResources().getColor(R.color.c2b3138), getResources().getColor(R.color.c2b3138));
        mTabLayout_1.setIvRes(R.mipmap.icon_black_home_tab_select);
        // Resource id 0 clears the background image.
        ivBg.setImageResource(0);
        searchIv.setImageResource(R.mipmap.icon_black_search);
        bgview.setVisibility(View.GONE);
        StatusBarHelper.enableDarkStatusBar(getActivity());
    }

    public final void applyLightTopBar() {
        // The mode is recorded as 2 even when topBgBitmap is null and nothing changes. Later light
        // calls are then skipped until topBarMode is reset, which loadTopBgImage does when a
        // bitmap arrives.
        if (topBarMode == 2) return;
        topBarMode = 2;
        if (topBgBitmap != null) {
            mTabLayout_1.setColor(getResources().getColor(R.color.ffffff), getResources().getColor(R.color.c80ffffff));
            mTabLayout_1.setIvRes(R.mipmap.icon_write_home_tab_select);
            searchIv.setImageResource(R.mipmap.icon_write_search);
            ivBg.setImageBitmap(topBgBitmap);
            bgview.setVisibility(View.VISIBLE);
            StatusBarHelper.enableLightStatusBar(getActivity());
        }
    }

    /**
     * Loads the URL that ImageManager builds from the key as a bitmap, blurs it, and stores it in
     * topBgBitmap. It then resets topBarMode so updateTopBar re-applies the light style with the
     * new bitmap. Several loads can be in flight at once, and each completion overwrites
     * topBgBitmap.
     */
    public final void loadTopBgImage(String key) {
        Glide.with(getActivity())
                .asBitmap()
                .load(ImageManager.getImageUrl(key))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        topBgBitmap = FastBlurUtil.GetUrlBitmap(resource, 80);
                        topBarMode = 0;
                        if (topBgBitmap != null) updateTopBar();
                    }
                });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void showRegisterSuccess() {
        SmLog.info("推送注册ID成功");
        // Records the current time under "registerId". registerPushId reads it as the time of the
        // last successful registration.
        long registerId = System.currentTimeMillis();
        SharedPreUtils.getInstance().putLong("registerId",registerId);
    }

    // Reports the push registration id at most once every 30 days
    public final void registerPushId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String id) {
                SmLog.info("hhhhhhhhhhhhhh==========" + id);
                long currentTime = System.currentTimeMillis();
                long lastRegisterId = SharedPreUtils.getInstance().getLong("registerId",0L);
                // 2592000000 ms is 30 × 24 × 3600 × 1000, which is 30 days. With the default of 0
                // (never registered), the difference always exceeds it. An empty id is not sent.
                if (currentTime - lastRegisterId > 2592000000L) {
                    if (!TextUtils.isEmpty(id)) getPresenter().registerPush(id);
                } else {
                    SmLog.info("30天事件没到");
                }
            }
        });
    }

}
