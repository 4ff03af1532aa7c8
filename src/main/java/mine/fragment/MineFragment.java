/*
 * Drives a user profile screen: after the view is built it waits 800 ms, then fills a top grid and
 * a button list from the QqjMineDataBean in the arguments, wires clicks, and refreshes user
 * details from the cached UserInfoBean. Results from the presenter arrive through the MineView
 * callbacks for VIP, sign, notice and coupon data, which update views and post RequestParams
 * events on EventBus for other subscribers. Incoming RequestParams events in turn trigger coupon,
 * ad and notice requests. firstLoad makes the first refresh happen inside setupLists and later
 * ones in onResume. A single Timer shared by startCountdown and stopTimer ticks a coupon countdown
 * once per second until it is cancelled.
 */
package mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.factory.CreatePresenter;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.QqjMineDataBean;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.mine.R;
import com.renlemex.mine.api.QqjCheckCouponApi;
import com.renlemex.mine.api.QqjGiveCouponApi;
import com.renlemex.mine.api.QqjNoticeInfoApi;
import com.renlemex.mine.api.QqjSignInfoApi;
import com.renlemex.mine.api.QqjVipInfoApi;
import com.renlemex.mine.precenter.UserPrecenter;
import com.renlemex.mine.ui.activity.QqjMineInfoActivity;
import com.renlemex.mine.ui.activity.QqjMineSetActivity;
import com.renlemex.mine.widget.QqjMinePriceView;
import com.renlemex.mine.widget.QqjMineVipView;

import app.fragment.BaseLoadingFragment;
import app.model.RequestParams;
import app.share.AdSwitchUtils;
import app.share.AdStatistics;
import app.share.DeviceHelper2;
import app.share.ViewUtils;
import app.callback.UserInfoCallback;
import ad.callback.BannerCallback;
import e.n.e.mine.MineListAdapter;
import e.n.e.mine.TopListAdapter;
import mine.model.MineItem;
import mine.listener.OnItemClickListener;
import mine.util.CouponUtils;
import mine.util.DelayedTask;
import mine.util.TimeFormatter;
import mine.util.ActivityUtils;
import mine.view.MineView;
import mine.dialog.CouponDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的栏目
 */
@CreatePresenter(UserPrecenter.class)
@Route(path = "/mine/fragment")
public class MineFragment extends BaseLoadingFragment<MineView, UserPrecenter> implements MineView, View.OnClickListener {

    public RecyclerView buttonList;
    public RecyclerView topList;
    public QqjMinePriceView priceView;
    public QqjMineVipView vipView;
    public ImageView avatarView;
    public ImageView typeImage;

    public TextView nameView;
    public TextView loginView;
    public MineListAdapter buttonAdapter;
    public TopListAdapter topAdapter;
    /**
     * Items for the button list; setupLists appends to it, and later code changes items in place
     * before calling notifyDataSetChanged on buttonAdapter.
     */
    public ArrayList<MineItem> buttonItems = new ArrayList<>();
    /**
     * Items for the top grid; its size also sets the grid's span count.
     */
    public ArrayList<MineItem> topItems = new ArrayList<>();
    /**
     * Created only when there is at least one top item, so it is null-checked before use.
     */
    public GridLayoutManager topLayoutManager;
    public LinearLayout topLayout;
    public FrameLayout adLayout;
    public LinearLayout infoLayout;
    /**
     * True while a banner request is in flight; loadBannerAd returns early while it is set, and
     * the loaded, error and close callbacks clear it.
     */
    public boolean isAdLoading = false;
    /**
     * showGiveCoupon ignores results while this is false; the coupon-post event sets it true right
     * before requesting.
     */
    public boolean couponPostFlag = true;

    /**
     * Timer and its task are created together in startCountdown and cleared together by stopTimer
     * and onDestroy; both being null means no countdown runs.
     */
    public Timer timer;
    public TimerTask timerTask;
    public CouponDialog couponDialog;
    /**
     * Runs setupLists once, 800 ms after initViews starts it.
     */
    public DelayedTask delayedTask = new DelayedTask();
    /**
     * Stays true until setupLists reaches its end with mineData present; while true, onResume
     * skips refreshUserInfo.
     */
    public boolean firstLoad = true;

    @Override
    public Class getFragmentClass() {
        return MineFragment.class;
    }

    /**
     * Injected by the router under key bean; initViews also reads the same key from the arguments
     * and overwrites it.
     */
    @Autowired(name = "bean")
    public QqjMineDataBean mineData;

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_fragment_layout;
    }

    @Override
    public void showError(String message) {
        super.showError(message);

    }

    @Override
    public void initViews() {
        // Reads the data bean from the fragment arguments; getArguments must be non-null here, and
        // a missing bean leaves mineData null, which setupLists handles by stopping early.
        mineData = (QqjMineDataBean) getArguments().getParcelable("bean");

        // Events are handled by onQqjBaseEvent on the main thread; this registration pairs with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        bindViews();

        // Pushes content below the status bar: top padding is status bar height plus 8 dp, e.g. 72
        // px + 24 px at 3x density gives 96 px.
        topLayout.setPadding(0, BaseUiUtils.getBarHeight((Activity) mContext) + BaseUiUtils.dpToPx(mContext, 8), 0, 0);

        // Lists and user info are filled only after this delay; the views bound above exist before
        // then, but both adapters are still null.
        delayedTask.setDelay(800L);
        delayedTask.setRunnable(new Runnable() {
            @Override
            public void run() {
                setupLists();
            }
        });
        delayedTask.start();
    }

    /**
     * 初始化控件
     */
    public final void bindViews() {
        buttonList = (RecyclerView) findViewById(R.id.qqj_mine_lv_button);
        topList = (RecyclerView) findViewById(R.id.qqj_mine_lv_top);
        priceView = (QqjMinePriceView) findViewById(R.id.qqj_mine_view_price);
        vipView = (QqjMineVipView) findViewById(R.id.qqj_mine_view_vip);
        avatarView = (ImageView) findViewById(R.id.iv_mine);
        typeImage = (ImageView) findViewById(R.id.tv_type_mine);
        nameView = (TextView) findViewById(R.id.qqj_mine_tv_name);
        loginView = (TextView) findViewById(R.id.qqj_mine_tv_login);//点击到编辑界面按钮
        topLayout = (LinearLayout) findViewById(R.id.top_v_mine);
        // 我的页面 替换标题栏背景色
        if (DeviceHelper2.useRedTitleBar(getContext())) {
            topLayout.setBackgroundColor(getResources().getColor(R.color.c0301f));
        }

        adLayout = (FrameLayout) findViewById(R.id.qqj_mine_ad_lay);
        infoLayout = (LinearLayout) findViewById(R.id.qqj_mine_lay_info);

        // 右上角关闭
        ImageView iv = (ImageView) findViewById(R.id.iv_close);
        // findViewById returns null when the layout has no such view; tapping the button posts an
        // event for whoever owns the drawer.
        if (iv != null) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new RequestParams("mine_close_drawer"));
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch acts only when checkLoginOrJump returns true; otherwise the user has already
        // been routed away by it.
        if (view.getId() == R.id.qqj_mine_view_price) {
            if (checkLoginOrJump()) {
                RouteHelper.jumpWeb(getContext(), 8);
            }
        } else if (view.getId() == R.id.qqj_mine_view_vip) {
            if (checkLoginOrJump()) {
                RouteHelper.jumpWeb(getContext(), 5);
            }
        } else if (view.getId() == R.id.qqj_mine_tv_login || view.getId() == R.id.qqj_mine_lay_info) {
            if (checkLoginOrJump()) {
                Intent intent = new Intent(getActivity(), QqjMineInfoActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Looks the view up on each call; in the shown code it is used only in the book-coin style
     * branch of refreshUserInfo.
     */
    public final void setBookCoin(int totalCoin) {
        TextView textView = (TextView) findViewById(R.id.tv_book_coin);
        textView.setText(String.valueOf(totalCoin));
    }

    /*判断是否登录，未登录时跳转*/
    public final boolean checkLoginOrJump() {
        // Returns the login state; when logged out it also routes through RouteHelper.jumpPage
        // first, so callers just skip their action on false.
        boolean isLogin = isUserLoggedIn();
        if (!isLogin) {
            RouteHelper.jumpPage("");
        }
        return isLogin;
    }

    //初始化ui
    public final void setupLists() {
        // The delayed task may fire after the fragment is detached, so there is nothing to draw
        // into.
        if (getActivity() == null) {
            return;
        }
        ActivityUtils.initStatusBar(getActivity(), false);
        if (QqjInitInfoHelper.isOpenPayment(getContext())) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }

        //福利影响上面的金币福利
        if (!QqjInitInfoHelper.isOpenWelfare(getContext())) {
            if (priceView != null) {
                priceView.setVisibility(View.GONE);
            }
            // Removes at most one matching item, then resizes the grid so the remaining items fill
            // one row.
            for (int i = 0; i < topItems.size(); i++) {
                if (topItems.get(i).getName().equals("")) {
                    topItems.remove(i);
                    break;
                }
            }
            if (topLayoutManager != null) {
                topLayoutManager.setSpanCount(topItems.size());
            }
            if (topAdapter != null) {
                topAdapter.notifyDataSetChanged();
            }
        } else {
            // With welfare on, priceView is shown unless the book-coin style replaces it.
            if (!DeviceHelper2.isBookCoinStyle(getApplicationContext())) {
                if (priceView != null) {
                    priceView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Without data the lists stay empty and firstLoad stays true, so refreshUserInfo never
        // runs from here or from onResume.
        if (mineData == null)
            return;
        if (mineData.appNames != null) {
            // appNames and aapResIds are parallel arrays read by the same index, so aapResIds must
            // be at least as long as appNames.
            for (int i = 0; i < mineData.appNames.length; i++) {
                MineItem item = new MineItem();
                item.setResId(mineData.aapResIds[i]);
                item.setName(mineData.appNames[i]);


                if (!(QqjInitInfoHelper.isOpenWelfare(getContext()) || !item.getName().equals("")))
                    continue;

                if (!(isGameEnabled() || !item.getName().equals("")))
                    continue;//做游戏模块过滤

                if (!(QqjInitInfoHelper.isOpenWelfare(getContext()) ||
                        !item.getName().equals("")))
                    continue;//做福利模块过滤

                topItems.add(item);
            }
        }
        if (mineData.itemNames != null) {
            // itemNames and itemResIds are parallel in the same way.
            for (int i = 0; i < mineData.itemNames.length; i++) {
                MineItem item = new MineItem();
                item.setResId(mineData.itemResIds[i]);
                item.setName(mineData.itemNames[i]);
                //判断是否有消息

                if (item.getName().equals("") || item.getName().equals("")) {

                    // The red point reflects the stored is_has_message flag at build time;
                    // showNoticeInfo may change it later.
                    if (AppReadFiled.getInstance().getBoolean(getApplicationContext(), "is_has_message")) {
                        item.setRedPoint(1);
                    } else {
                        item.setRedPoint(0);
                    }
                } else {
                    if (item.getName().equals("")) {
                        item.setVisibility(View.GONE);
                    }
                }
                buttonItems.add(item);
            }
        }

        // Adapters are made even when a list ends up empty, so the listeners below can always be
        // set.
        buttonAdapter = new MineListAdapter(getActivity(), buttonItems);
        topAdapter = new TopListAdapter(getActivity(), topItems);

        if (buttonList != null) {
            buttonList.setLayoutManager(new LinearLayoutManager(getActivity()));
            buttonList.setAdapter(buttonAdapter);
        }

        if (topList != null && topItems.size() > 0) {


            // Span count equals the item count, so all top items sit in one row; e.g. 4 items give
            // 4 columns.
            topLayoutManager = new GridLayoutManager(getActivity(), topItems.size());

            topList.setLayoutManager(topLayoutManager);
            topList.setAdapter(topAdapter);
        }
        if (topList != null && topItems.size() == 0) {
            topList.setVisibility(View.GONE);
        }

        // Precondition: bindViews found all four of these views.
        priceView.setOnClickListener(this);
        vipView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        infoLayout.setOnClickListener(this);

        if (CouponUtils.canCheckCoupon(getContext())) {
            // The last check time is stored per user, under the uid followed by a fixed suffix.
            long lastCheckTime = AppReadFiled.getInstance().getLong(getContext(), getUid() + "postchectcoun");
            // A stored -1 triggers the check at once; otherwise it runs when at least 86,400,000
            // ms (24 × 60 × 60 × 1000) have passed, e.g. a check 25 hours ago runs again, one 23
            // hours ago does not.
            if (lastCheckTime == -1) {
                getPresenter().checkCoupon();
            } else {
                long elapsed = System.currentTimeMillis() - lastCheckTime;
                if (elapsed >= 60 * 60 * 24 * 1000) {//大于一天
                    getPresenter().checkCoupon();
                }
            }
        }

        // One item name opens the settings activity here; every other item is forwarded as an
        // event carrying its name, for a subscriber outside this class to handle.
        buttonAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if ("".equals(buttonItems.get(position).getName())) {
                    Intent intent = new Intent(getContext(), QqjMineSetActivity.class);
                    startActivity(intent);
                } else {
                    EventBus
                            .getDefault()
                            .post(new RequestParams("mine_click_button_list",
                                    buttonItems.get(position).getName()));

                }
            }
        });

        // Top items are always forwarded by name as an event.
        topAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus
                        .getDefault()
                        .post(new RequestParams("mine_click_top_list",
                                topItems.get(position).getName()));

            }
        });

        // Only the first successful setup refreshes here; later refreshes come from onResume.
        if (firstLoad) {
            firstLoad = false;
            refreshUserInfo();
        }

    }


    /**
     * 刷新用户数据
     */
    public final void refreshUserInfo() {
        // Button state and price colors are applied before the cached user check, so they update
        // even when no user info is stored.
        updateLoginButton();
        // mineData is non-null here because refreshUserInfo runs only after setupLists passed its
        // mineData check.
        priceView.setTextColors(mineData.mainTextColor, mineData.otherTextColor);
        UserInfoBean userInfo = UserInfoHelper.getInstance().getInfoBean(getContext());
        // With no cached info the method stops here, so the presenter loads at the end are skipped
        // as well.
        if (userInfo == null) {
            return;
        }
        if (DeviceHelper2.isBookCoinStyle(getApplicationContext())) {
            // 金币显示

            View rechargeView = findViewById(R.id.rl_recharge);
            // Coin count and recharge click appear only when the book-coin switch is 1; any other
            // value hides the recharge row.
            if (QqjInitInfoHelper.getInstance().getBookCoinSw(getContext()) == 1) {
                setBookCoin(userInfo.getBookCoin());
                rechargeView.setOnClickListener(view -> {
                    if (checkLoginOrJump()) {
                        RouteHelper.jumpWeb(getApplicationContext(), 12);
                    }
                });
            } else {
                rechargeView.setVisibility(View.GONE);
            }
            typeImage.setVisibility(View.GONE);
            TextView tv_tag = (TextView) findViewById(R.id.tv_tag);
            TextView tv_vip_tag = (TextView) findViewById(R.id.tv_vip_tag);
            boolean logined = UserInfoHelper.getInstance().isLogin(getApplicationContext());
            // VIP users see the VIP tag; all others see the plain tag.
            if (UserInfoHelper.getInstance().isVip(getApplicationContext())) {
                tv_vip_tag.setText("");
                tv_vip_tag.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.GONE);
            } else {
                if (logined) {
                    tv_vip_tag.setVisibility(View.GONE);
                    tv_tag.setText("");
                    tv_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_vip_tag.setVisibility(View.GONE);
                    tv_tag.setText("");
                    tv_tag.setVisibility(View.VISIBLE);
                }
            }
        }
        // Uses the cached type; showVipInfo later calls updateVipType again with the server
        // status.
        updateVipType(userInfo.getType());

        if (isUserLoggedIn()) {
            String headImg = userInfo.getAvatar();
            String name = userInfo.getNick_name();
            // Returning here also skips the coupon, button and presenter steps that follow.
            if (avatarView == null)
                return;
            // 是否设置过头像
            if (!TextUtils.isEmpty(headImg)) {
                ImageManager.loadCropImage(mContext, headImg, avatarView);
            } else {
                if (userInfo.getSex() == 0) {//性别 0 无 1男 2女
                    //未设置过显示默认
                    ImageManager.loadCropImage(getContext(), R.mipmap.qqj_mine_headportrait_default, avatarView);
                } else if (userInfo.getSex() == 1) {
                    ImageManager.loadCropImage(getContext(), R.mipmap.qqj_mine_headportrait_male, avatarView);
                } else {
                    ImageManager.loadCropImage(getContext(), R.mipmap.qqj_mine_headportrait_female, avatarView);
                }
            }

            nameView.setText(name);
            priceView.bindData(userInfo);

            // Refreshes the user from the server; on success priceView is rebound from the updated
            // cache, while failures are ignored and cached values stay shown.
            QqjApiHelper.getInstance().getUserInfo(mContext, new UserInfoCallback() {
                @Override
                public void onSuccess() {
                    UserInfoBean userInfoBean = UserInfoHelper.getInstance().getInfoBean(mContext);
                    priceView.bindData(userInfoBean);
                }

                @Override
                public void onFailure(String msg) {

                }
            });

            // A coupon dialog from an earlier check is closed on refresh; exceptions from dismiss
            // are printed and swallowed.
            try {
                if (couponDialog != null) {
                    couponDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // The tag is saved right after the request is made, whether or not the request
            // succeeds.
            if (CouponUtils.needGiveCoupon(getContext())) {
                //登录后判断可领取优惠券
                getPresenter().giveCoupon();
                AppReadFiled.getInstance().saveString(getContext(), "giveCoupontag", "");
            }

        } else {
            // Logged out: the countdown stops and the default avatar shows; a stored nickname, if
            // any, replaces the default name.
            stopTimer();
            ImageManager.loadCropImage(getContext(), R.mipmap.qqj_mine_headportrait_default, avatarView);
            if (DeviceHelper2.isBookCoinStyle(getApplicationContext())) {
                nameView.setText("");
            } else {
                nameView.setText("");
            }
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getNick_name()))
                    nameView.setText(userInfo.getNick_name());
                priceView.bindData(userInfo);
            }

        }
        // findButtonIndex returns 0 when no item matches, so the first item is read in that case.
        if (buttonAdapter != null && buttonItems.size() > 1) {
            if (!isUserLoggedIn() && "".equals(buttonItems.get(findButtonIndex("")).getDes())) {
                buttonItems.get(findButtonIndex("")).setDes("");
                buttonAdapter.notifyDataSetChanged();
            }
        }
        // VIP info is requested only when logged in; sign and notice info on every refresh that
        // gets this far.
        if (getPresenter() != null) {
            if (UserInfoHelper.getInstance().isLogin(getContext())) {
                getPresenter().loadVipInfo();
            }
            getPresenter().loadSignInfo();
            getPresenter().loadNoticeInfo();
        }

    }


    /*更新会员状态*/
    public final void updateVipType(int type) {
        // When logged in, the type is reduced to 2 or 1 and saved back to the cached user, e.g.
        // type 3 is drawn and stored as 1; logged-out users get the tourist icon and nothing is
        // saved.
        if (isUserLoggedIn()) {
            UserInfoBean userInfo = UserInfoHelper.getInstance().getInfoBean(getContext());
            if (userInfo == null) {
                return;
            }
            // Type 2 also ends any coupon countdown.
            if (type == 2) {
                stopTimer();
                typeImage.setImageResource(R.mipmap.qqj_mine_ic_vip);
                userInfo.setType(2);
            } else {
                typeImage.setImageResource(R.mipmap.qqj_mine_ic_ordinary);
                userInfo.setType(1);

            }
            UserInfoHelper.getInstance().saveInfoObj(getContext(), userInfo);
        } else {
            typeImage.setImageResource(R.mipmap.qqj_mine_ic_tourist_txt);
        }
    }

    /*更新登录按钮状态*/
    public final void updateLoginButton() {
        if (isUserLoggedIn()) {
            loginView.setText("");
            loginView.setBackgroundResource(R.drawable.qqj_mine_c20ffffff_left_shape_50);
            loginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.qqj_mine_ic_right_write, 0);
            loginView.setTextColor(getResources().getColor(R.color.ffffff));


        } else {
            loginView.setText("");
            loginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.qqj_mine_ic_right_yellow, 0);
            loginView.setBackgroundResource(R.drawable.qqj_mine_ffffff_left_shape_50);
            loginView.setTextColor(getResources().getColor(R.color.fe7033));

        }
        // Non-zero values from mineData override the login-state defaults set above, in both
        // states.
        if (mineData.buttonBgResId != 0) {
            loginView.setBackgroundResource(mineData.buttonBgResId);
        }
        if (mineData.buttonTextColor != 0) {
            loginView.setTextColor(mineData.buttonTextColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until setupLists has done the first refresh, since the views and mineData may
        // not be ready yet.
        if (!firstLoad) {
            refreshUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        // initViews registers again when the view is made anew
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its task no longer posts to the activity after the fragment is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread; events are told apart by their url field, and unknown ones are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams event) {
        if (event != null) {
            if ("mine_give_coupon_post".equals(event.url)) {
                if (isUserLoggedIn()) {
                    couponPostFlag = true;
                    getPresenter().giveCoupon();
                }
            } else if ("mine_refresh_ad".equals(event.url)) {
                loadBannerAd();
                getPresenter().loadNoticeInfo();
            } else if ("mine_have_scroll_home".equals(event.url)) {
                getPresenter().checkCoupon();
            }
        }

    }

    @Override
    public void showVipInfo(QqjVipInfoApi.Data data) {
        // A null result leaves the VIP state as it was.
        if (data != null) {
            updateVipType(data.status);
            vipView.bindVipInfo(data);
        }
    }

    @Override
    public void showSignInfo(QqjSignInfoApi.Data data) {
        // Status 1 hides the welfare red dot and any other status shows it; the flag travels as a
        // string to other subscribers.
        if (data.status == 1) {
            EventBus.getDefault().post(new RequestParams("mine_is_show_welfare_red", "false"));
        } else {
            EventBus.getDefault().post(new RequestParams("mine_is_show_welfare_red", "true"));
        }

        buttonAdapter.notifyDataSetChanged();

    }

    public final void loadBannerAd() {
        // When the ad switch for position 21 is off, the busy flag is cleared and nothing is
        // requested.
        if (!AdSwitchUtils.isAdEnabled(mContext, "21")) {
            isAdLoading = false;
            return;
        }
        if (isAdLoading) return;
        isAdLoading = true;

        // Banner is full screen width with height width / 6, e.g. 1080 px wide gives 180 px tall;
        // integer division drops any remainder.
        int screenWidth = (int) BaseUiUtils.getInstance(getContext()).displayMetricsWidth;
        int widthToHeight = 6;
        int bannerHeight = screenWidth / widthToHeight;
        QqjAdConf confBanner = new QqjAdConf.Builder()
                .setPosition("21")
                .setAdSize(screenWidth, bannerHeight)
                .setColor(getResources().getColor(R.color.c2b3138), getResources().getColor(R.color.c989fa6), getResources().getColor(R.color.ffffff))
                .setDataMap(AdSwitchUtils.buildDataMap("", ""))
                .build();

        QqjAdSdk.showBannerAd(confBanner, getActivity(), new BannerCallback() {

            @Override
            public void onLoaded(View adView) {
                isAdLoading = false;

                // The loaded view is detached from any old parent and replaces whatever the ad
                // container held.
                if (adView == null || adLayout == null)
                    return;
                adLayout.removeAllViews();
                ViewUtils.removeFromParent(adView);
                adLayout.addView(adView);
            }

            @Override
            public void onError(int code, String message) {
                isAdLoading = false;
            }

            @Override
            public void onRequest() {

            }

            @Override
            public void onShow() {
                AdStatistics.getInstance().reportShow();
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                isAdLoading = false;
                // runOnUiThread runs the clearing at once when already on the main thread and
                // posts it otherwise.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLayout.removeAllViews();
                    }
                });
            }
        });
    }

    @Override
    public void showCouponCheck(QqjCheckCouponApi.Data data) {
        // Results arriving after the activity is destroyed are dropped.
        if (ViewUtils.isDestroyed(getActivity())) {
            return;
        }
        // A new coupon (hasNewCoupon 1) shows the dialog; otherwise an existing coupon's expiry,
        // when present, starts the countdown.
        if (data.hasNewCoupon == 1) {
            couponDialog = new CouponDialog(getActivity(), R.style.base_dialog);
            couponDialog.setData(data);
            couponDialog.show();
        } else {
            QqjCheckCouponApi.MyCouponBean c = data.myCoupon;
            if (c != null) {
                String expireTime = c.expire;
                if (expireTime != null) {
                    startCountdown(expireTime);
                }
            }
        }
    }

    @Override
    public void showGiveCoupon(QqjGiveCouponApi.Data data) {
        if (!couponPostFlag)
            return;
        if (data != null) {
            if (ViewUtils.isDestroyed(getActivity())) {
                return;
            }
            // The data is serialized with Gson and posted, so the subscriber that shows the
            // give-coupon dialog receives it as a JSON string.
            Gson gson = new GsonBuilder().create();
            String dataJson = gson.toJson(data);
            EventBus.getDefault().post(new RequestParams("mine_give_coupon_dialog", dataJson));
            // startCountdown does nothing if a countdown is already running.
            startCountdown(data.expire);
        }
    }

    @Override
    public void showNoticeInfo(QqjNoticeInfoApi.Data data) {
        // A positive count marks the item found by findButtonIndex with a red point and tells
        // other subscribers to show the mine red dot; zero or less clears both.
        if (data.cnt > 0) {
            // The emptiness check guards get, since findButtonIndex returns 0 even when nothing
            // matches.
            if (!buttonItems.isEmpty()) buttonItems.get(findButtonIndex("")).setRedPoint(1);
            EventBus.getDefault().post(new RequestParams("mine_is_show_mine_red", "true"));
        } else {
            EventBus.getDefault().post(new RequestParams("mine_is_show_mine_red", "false"));
            if (!buttonItems.isEmpty()) buttonItems.get(findButtonIndex("")).setRedPoint(0);
        }
        if (buttonAdapter != null) {
            buttonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开启优惠券的倒计时
     *
     */
    public final void startCountdown(final String cutTime) {
        // Only one countdown runs at a time; while one is active, later calls and their expiry
        // strings are ignored until stopTimer clears both fields.
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's own thread; the activity may already be gone,
                    // and UI work is posted to the main thread.
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The remaining time is recomputed from cutTime on every tick rather
                            // than counted down locally.
                            String Couponcouttime = TimeFormatter.formatRemaining(cutTime);
                            if (Couponcouttime.equals("")) {
                                stopTimer();
                            } else {
                                vipView.setComTime(Couponcouttime);
                            }
                        }
                    });
                }
            };
            // First tick runs at once, then every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }

    }

    /**
     * 获取指定名称按钮的下标
     *
     */
    public final int findButtonIndex(String bname) {
        // Linear search for the first exact name match; returns 0 when none matches or the list is
        // empty.
        int index = 0;
        for (int i = 0; i < buttonItems.size(); i++) {
            if (buttonItems.get(i).getName().equals(bname)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Works with no timer running; it always resets the countdown text on vipView.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        vipView.setComTime("");
    }

    /**
     * Game switch values 1 and 3 enable the game items; the switch is read twice.
     */
    public final boolean isGameEnabled() {
        return QqjInitInfoHelper.getInstance().getGameSw(mContext) == 1
                || QqjInitInfoHelper.getInstance().getGameSw(mContext) == 3;
    }

    public final boolean isUserLoggedIn() {
        return UserInfoHelper.getInstance().isLogin(getApplicationContext());
    }

    /**
     * Used to key the per-user coupon check time in setupLists.
     */
    public final String getUid() {
        return UserInfoHelper.getInstance().getUid(getApplicationContext());
    }
}
