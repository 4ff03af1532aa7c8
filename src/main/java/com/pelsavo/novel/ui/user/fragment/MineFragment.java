/*
 * Drives the user profile screen: a header with avatar, name, login button and VIP badge, a
 * vertical menu list, a one-row grid of app entries, price and VIP panels, and a banner ad. init
 * pads the header and, after 800 ms, runs MineInitTask with this fragment; initMineView builds the
 * lists and adapters and registers for EventBus. Each onResume calls updateUserInfo, which redraws
 * the header from the cached user and asks the presenter for sign, user, coupon and VIP data. The
 * presenter answers through the UserContract.View callbacks. A shared Timer/VipTimerTask pair
 * ticks a coupon countdown until logout, VIP status or destroy stops it.
 */
package com.pelsavo.novel.ui.user.fragment;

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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.privalix.baseapplib.factory.CreatePresenter;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.user.ComListItemAdapter;
import com.pelsavo.novel.adapter.user.UserAppAdapter;
import com.pelsavo.novel.app.BaseMvpFragment;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.login.UserInfoBean;
import com.pelsavo.novel.bean.user.ComListItemBean;
import com.pelsavo.novel.bean.user.CouponBean;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.bean.user.NoticeBean;
import com.pelsavo.novel.bean.user.SignBean;
import com.pelsavo.novel.bean.user.VipBean;
import com.pelsavo.novel.customview.dialog.redbg.RedEnvelopesDialog;
import com.pelsavo.novel.customview.dialog.redbg.RedEnvelopesShowDialog;
import com.pelsavo.novel.customview.user.UserPriceView;
import com.pelsavo.novel.customview.user.UserVipView;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.pelsavo.novel.ui.login.LoginActivity;
import com.pelsavo.novel.ui.user.activity.SetActivity;
import com.pelsavo.novel.utils.adver.AdUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.state.ComStateUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.pelsavo.novel.view.user.UserContract;

import app.base.lib.image.loader.CoverImageLoader;
import app.novel.module.event.EventMessage;
import app.novel.module.ui.user.fragment.ComListItemCallBack;
import app.novel.module.ui.user.fragment.UserAppCallBack;
import app.novel.module.ui.user.fragment.BannerAdListener;
import app.novel.module.ui.user.fragment.SignDataRunnable;
import app.novel.module.ui.user.fragment.VipTimerTask;
import app.novel.module.ui.user.fragment.MineInitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息Fragment
 */
@CreatePresenter(UserPrecenter.class)
public class MineFragment extends BaseMvpFragment<UserContract.View, UserPrecenter> implements UserContract.View, View.OnClickListener {

    /**
     * These views are filled by MineFragment_ViewBinding and set back to null by its unbind, which
     * is why several methods check them for null before use.
     */
    @BindView(R.id.personal_set_rv)
    public RecyclerView mSetRecycleView;
    @BindView(R.id.personal_game_rv)
    public RecyclerView gameRecyclerView;
    @BindView(R.id.price_mine)
    public UserPriceView userPriceView;
    @BindView(R.id.vip_view_mine)
    public UserVipView userVipView;

    @BindView(R.id.iv_mine)
    public ImageView iv;
    @BindView(R.id.tv_type_mine)
    public ImageView ivType;
    @BindView(R.id.tv_name_mine)
    public TextView tvName;
    @BindView(R.id.tv_login_mine)
    public TextView tvLogin;
    @BindView(R.id.top_v_mine)
    public LinearLayout topLay;
    @BindView(R.id.ad_lay_mine)
    public FrameLayout adLay;
    @BindView(R.id.login_lay_mine)
    public LinearLayout loginLay;

    /**
     * comListItemBeans backs the menu adapter and appList backs the grid adapter; the adapters get
     * these same lists, so changing a list and calling notifyDataSetChanged redraws it.
     */
    public ArrayList<ComListItemBean> comListItemBeans = new ArrayList<>();
    public ArrayList<ComListItemBean> appList = new ArrayList<>();
    /**
     * True while a banner request is under way; loadBanner uses it to skip a second request.
     */
    public boolean isLoadAd = false;

    public ComListItemAdapter adapter;
    public UserAppAdapter appAdapter;

    /**
     * names and resIds are parallel arrays: entry i of one goes with entry i of the other. The
     * menu follows this order, and getIndex searches this array to find a menu position.
     */
    public String[] names = {"消息", "偏好设置", "联系客服", "设置"};
    public int[] resIds = {R.mipmap.personal_function_news, R.mipmap.personal_function_preference, R.mipmap.personal_function_feedback,
            R.mipmap.personal_function_settings};

    /**
     * Parallel arrays for the app grid, in display order.
     */
    public String[] names2 = {"我的福利", "应用中心", "阅读历史"};
    public int[] resIds2 = {R.mipmap.icon_user_app2, R.mipmap.icon_user_app3, R.mipmap.icon_user_app1};


    /**
     * Its span count equals appList.size(), so every app entry sits in a single row.
     */
    public GridLayoutManager gridLayoutManager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    public void init() {

        // Top padding is the status bar height plus 8 dp, so the header is drawn below the status
        // bar.
        topLay.setPadding(0, UIUtils.getBarHeight(getActivity()) + ScreenUtils.dpToPx(8), 0, 0);
        // The rest of the setup is put off by 800 ms through SubstepDelayedLoad, which runs
        // MineInitTask with this fragment.
        delayedLoad.delayed(800)
                .run(new MineInitTask(this))
                .start();

    }

    //初始化菜单
    private void initSetDatas() {
        if (userVipView == null) {
            return;
        }
        if (SystemSaveUtils.getInstance().getPay_sw() == 1) {
            userVipView.setVisibility(View.VISIBLE);
        } else {
            userVipView.setVisibility(View.GONE);
        }
        // An entry is skipped when it is 我的福利 and the welfare switch is not 1, or when it is 应用中心
        // and isShowMineGame is false. Example: welf_sw 0 and the game flag true gives appList
        // [应用中心, 阅读历史]. 阅读历史 is never skipped, so the list always has at least one entry.
        for (int i = 0; i < names2.length; i++) {
            ComListItemBean comListItemBean = new ComListItemBean();
            comListItemBean.setImageid(resIds2[i]);
            comListItemBean.setName(names2[i]);
            if (SystemSaveUtils.getInstance().getWelf_sw() != 1 && comListItemBean.getName().equals("我的福利")) {

            } else {
                if (!ComStateUtils.isShowMineGame() && comListItemBean.getName().equals("应用中心")) {
                } else {
                    appList.add(comListItemBean);
                }
            }
        }
        // With the welfare switch off, the price panel is hidden and the first 我的福利 entry found is
        // removed. The grid span and adapter are refreshed only if they already exist; when
        // initMineView calls this method, both are still null because they are created after it
        // returns.
        if (SystemSaveUtils.getInstance().getWelf_sw() != 1) {
            if (userPriceView != null) {
                userPriceView.setVisibility(View.GONE);
            }
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).getName().equals("我的福利")) {
                    appList.remove(i);
                    break;
                }
            }
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(appList.size());
            }
            if (appAdapter != null) {
                appAdapter.notifyDataSetChanged();
            }

        } else {
            if (userPriceView != null) {
                userPriceView.setVisibility(View.VISIBLE);
            }
        }

        // The menu is built in names order. 消息 gets red dot type 1 when a notice is pending and 0
        // otherwise, and 偏好设置 gets a line height of 8.
        for (int i = 0; i < names.length; i++) {
            ComListItemBean comListItemBean = new ComListItemBean();
            comListItemBean.setImageid(resIds[i]);
            comListItemBean.setName(names[i]);

            if (comListItemBean.getName().equals("消息")) {
                if (UserInfoSaveUtils.isHasNotice()) {
                    comListItemBean.setRedType(1);
                } else {
                    comListItemBean.setRedType(0);
                }
            } else if (comListItemBean.getName().equals("我的福利")) {
                comListItemBean.setMsgType(1);
            } else if (comListItemBean.getName().equals("偏好设置")) {
                comListItemBean.setLineHeight(8);
            }
            comListItemBeans.add(comListItemBean);
        }


    }


    //初始化UI
    public final void initMineView() {
        // Registering makes onReceiveMsg live. EventBus throws if the same subscriber registers
        // twice, so this must run only once for each view; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        initSetDatas();
        // With no activity attached, the method stops here, before any adapter, layout manager or
        // listener is set up.
        if (getActivity() == null) {
            return;
        }
        adapter = new ComListItemAdapter(getActivity(), comListItemBeans);
        appAdapter = new UserAppAdapter(getActivity(), appList);
        if (mSetRecycleView != null) {
            mSetRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mSetRecycleView.setAdapter(adapter);
        }

        if (gameRecyclerView != null) {
            // One column per app entry; three entries give three columns in one row.
            // GridLayoutManager needs a span of at least 1, which the always-present 阅读历史 entry
            // provides.
            gridLayoutManager = new GridLayoutManager(getActivity(), appList.size());
            gameRecyclerView.setLayoutManager(gridLayoutManager);
            gameRecyclerView.setAdapter(appAdapter);
        }

        // All four views share onClick, which tells them apart by view id.
        userPriceView.setOnClickListener(this);
        userVipView.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        loginLay.setOnClickListener(this);

        //开关打开时，首次或距上次检查已满一天才重新检查
        if (SystemSaveUtils.getInstance().getIntTag("dongyixtag") == 1) {
            // The last check time is stored per user under the uid followed by "postchectcoun",
            // and -1 means none is stored. The threshold is 24*60*60*1000 = 86,400,000 ms; a check
            // made 86,340,000 ms ago is skipped.
            long time = SystemSaveUtils.getInstance().getLongTag(UserInfoSaveUtils.getInstance().getUid() + "postchectcoun");
            if (time == -1) {
                getPresenter().loadNotice();
            } else {
                if (System.currentTimeMillis() - time >= 24 * 60 * 60 * 1000) {
                    getPresenter().loadNotice();
                }
            }
        }

        // Both callbacks receive this fragment, so item clicks can reach its fields and presenter.
        adapter.setCallBack(new ComListItemCallBack(this));
        appAdapter.setCallBack(new UserAppCallBack(this));


    }

    @Override
    public void giveCouponSuccess(GiveCouponBean giveCouponBean) {
        // Runs only while isShowRedEnvelopes (set by the giveCoupon event) is true and a result
        // came back. It shows the gift dialog and starts the countdown from the coupon's expiry.
        if (isShowRedEnvelopes && giveCouponBean != null) {
            if (IntentUtils.isActivityFinish(getActivity())) return;
            RedevPostConfig redevPostConfigBean = new RedevPostConfig("1", "0", "1", "");
            RedEnvelopesShowDialog redEnvelopesDialog = new RedEnvelopesShowDialog(getActivity(), giveCouponBean, 1, redevPostConfigBean);
            redEnvelopesDialog.show();
            refreshVipTime(giveCouponBean.getExpire());
        }
    }


    //查询领券
    @Override
    public void checkCouponSuccess(CouponBean couponBean) {

        // A new coupon opens a RedEnvelopesDialog. It is kept in a field so updateUserInfo can
        // dismiss it after login. Otherwise the countdown starts from the expiry of the user's
        // existing coupon, if there is one.
        if (IntentUtils.isActivityFinish(getActivity())) return;
        if (couponBean.getHasNewCoupon() == 1) {
            redEnvelopesDialog = new RedEnvelopesDialog(getActivity(), R.style.Mydialog);
            redEnvelopesDialog.setCouponBean(couponBean);
            redEnvelopesDialog.show();
        } else {
            if (couponBean.getMyCoupon() != null && couponBean.getMyCoupon().getExpire() != null) {
                refreshVipTime(couponBean.getMyCoupon().getExpire());
            }
        }

    }


    //倒计时
    public TimerTask mTask;
    /**
     * mTimer and mTask are set together and cleared together. refreshVipTime starts a countdown
     * only when both are null, so repeated results never stack timers.
     */
    public Timer mTimer;
    public boolean isShowRedEnvelopes = true;//是否显示阅读券弹框，默认显示
    public RedEnvelopesDialog redEnvelopesDialog;

    /**
     * Cancels the countdown and clears its text. It is called when the user is a guest and when
     * the user turns out to be VIP.
     */
    public final void logoutCoupon() {
        if (mTimer != null) {//关闭那个循环
            mTimer.cancel();
            mTimer = null;
            mTask = null;
        }
        userVipView.setComTime("");
    }


    //刷新最新会员到期时间
    private void refreshVipTime(String time) {
        // The task runs at once and then every 1000 ms. While a countdown is running, later calls
        // are ignored, even when they carry a newer expiry.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new VipTimerTask(this, time);
            mTimer.schedule(mTask, 0, 1000);
        }

    }


    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // The price panel is refreshed first. The fresh bean is saved only when a cached bean
        // already exists, and before saving it takes the uid, token and dev of the current session
        // from UserInfoSaveUtils.
        userPriceView.initData(userInfoBean);
        if (UserInfoSaveUtils.getInfoBean() != null) {
            userInfoBean.setUid("" + UserInfoSaveUtils.getInstance().getUid());
            userInfoBean.setToken(UserInfoSaveUtils.getInstance().getToken());
            userInfoBean.setDev(UserInfoSaveUtils.getInstance().getDev());
            UserInfoSaveUtils.saveInfoBean(userInfoBean);
        }
    }

    @Override
    public void getVipDataSuccess(VipBean vipBean) {
        // The VIP status drives the badge through setUserIvType; a null result leaves the screen
        // unchanged.
        if (vipBean != null) {
            setUserIvType(vipBean.getStatus());
            userVipView.initData(vipBean);
        }
    }


    @Override
    public void showError(String message) {
        super.showError(message);
    }

    @Override
    public void onClick(View v) {

        // The price and VIP panels open their H5 pages, and the login text or layout opens
        // SetActivity, each only when the user is logged in.
        if (v.getId() == R.id.price_mine) {
            if (isLogin()) {
                IntentUtils.gotoH5Page(getContext(), 11, null);
            }

        } else if (v.getId() == R.id.vip_view_mine) {

            if (isLogin()) {
                IntentUtils.gotoH5Page(getContext(), 6, null);
            }
        } else if (v.getId() == R.id.tv_login_mine || v.getId() == R.id.login_lay_mine) {
            if (isLogin()) {
                startActivity(new Intent(getActivity(), SetActivity.class));
            }
        }
    }


    /**
     * Returns the login state, and when the user is not logged in it also opens LoginActivity.
     * Callers go on only when it returns true.
     */
    public final boolean isLogin() {
        boolean isLogin = UserInfoSaveUtils.getInstance().isLogin();
        if (!isLogin) {
            LoginActivity.invoke(getContext(), 1);
        }
        return isLogin;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {
        if (event != null) {
            if (event.getKey().equals("giveCoupon")) {
                if (UserInfoSaveUtils.getInstance().isLogin()) {
                    // The event value must be a non-null Boolean; any other value fails the cast
                    // or the unboxing.
                    isShowRedEnvelopes = (Boolean) event.getValue();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", UserInfoSaveUtils.getInstance().getUid());
                    params.put("token", UserInfoSaveUtils.getInstance().getToken());
                    getPresenter().giveCoupon(params);
                }
            }
            // Sets the red dot of the 消息 menu item from the pending-notice flag and redraws the
            // list.
            if (event.getKey().equals("refresh_notice")) {
                if (UserInfoSaveUtils.isHasNotice()) {
                    comListItemBeans.get(getIndex("消息")).setRedType(1);
                } else {
                    comListItemBeans.get(getIndex("消息")).setRedType(0);
                }
                adapter.notifyDataSetChanged();
            }
            // Loads notices at once, without the 24-hour wait used in initMineView.
            if (event.getKey().equals("check_ciooooo")) {
                getPresenter().loadNotice();
            }
            // Loads the banner ad and refreshes the VIP data.
            if (event.getKey().equals("load_mine_ad")) {
                loadBanner();
                getPresenter().loadVipData();
            }
            // Requests sign data again, using the current uid and token.
            if (event.getKey().equals("checksingin")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", UserInfoSaveUtils.getInstance().getUid());
                params.put("token", UserInfoSaveUtils.getInstance().getToken());
                getPresenter().getSign(params);
            }
        }
    }


    /**
     * Runs on every onResume. It redraws the header first, then asks the presenter for sign, user,
     * coupon and VIP data, whose results come back through the callbacks above.
     */
    private void updateUserInfo() {
        setLoginTv();
        UserInfoBean userInfoBean = UserInfoSaveUtils.getInfoBean();
        // A guest may have no cached profile, so the type is read only when userInfoBean exists.
        setUserIvType(userInfoBean != null ? userInfoBean.getType() : 0);


        if (UserInfoSaveUtils.getInstance().isLogin()) {
            String head = userInfoBean.getAvatar();
            String name = userInfoBean.getNick_name();
            if (iv == null) return;

            // The avatar comes from the cached bean when it has one. Otherwise sex picks a default
            // picture: 0 gives the default, 1 gives male, and any other value gives female.
            if (UserInfoSaveUtils.getInfoBean() != null && !TextUtils.isEmpty(UserInfoSaveUtils.getInfoBean().getAvatar())) {
                CoverImageLoader.load(2, getContext(), UserInfoSaveUtils.getInfoBean().getAvatar(), iv);
            } else {
                if (userInfoBean.getSex() == 0) {
                    iv.setImageResource(R.mipmap.personal_headportrait_default);
                } else {
                    if (userInfoBean.getSex() == 1) {
                        iv.setImageResource(R.mipmap.personal_headportrait_male);
                    } else {
                        iv.setImageResource(R.mipmap.personal_headportrait_female);
                    }
                }
            }

            // When head is non-empty, this load targets iv after the one above, so its request is
            // issued last.
            if (!TextUtils.isEmpty(head)) {
                CoverImageLoader.load(1, getContext(), head, iv);
            }

            tvName.setText(name);
            //userinfo数据
            userPriceView.initData(userInfoBean);
            //签到
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", UserInfoSaveUtils.getInstance().getUid());
            params.put("token", UserInfoSaveUtils.getInstance().getToken());
            getPresenter().getSign(params);

            //获取最新User信息
            getPresenter().getUserInfo();

            try {
                // Closes a coupon dialog opened before login. A failure while dismissing is only
                // printed.
                if (redEnvelopesDialog != null) {//关闭红包弹框
                    redEnvelopesDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //赠送阅读券
            if ("give".equals(SystemSaveUtils.getInstance().getStringTag("giveCoupontag"))) {
                getPresenter().giveCoupon(params);
                SystemSaveUtils.getInstance().saveStringTag("giveCoupontag", "");
            }
        } else {
            // Guest state: the countdown stops, a round default avatar is drawn with CircleCrop,
            // and the name is 游客 unless a cached bean has a nickname.
            logoutCoupon();
            Glide.with(getActivity())
                    .load(R.mipmap.personal_headportrait_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv);
            VipBean vipBean = new VipBean();
            vipBean.setStatus(1);
            tvName.setText("游客");
            if (userInfoBean != null) {
                if (!TextUtils.isEmpty(userInfoBean.getNick_name())) {
                    tvName.setText(userInfoBean.getNick_name());
                }
                userPriceView.initData(userInfoBean);
            }
        }
        //去签到清理
        if (adapter != null && comListItemBeans.size() > 1 && !UserInfoSaveUtils.getInstance().isLogin()) {
            if ("去签到".equals(comListItemBeans.get(getIndex("我的福利")).getMsg())) {
                comListItemBeans.get(getIndex("我的福利")).setMsg("");
                adapter.notifyDataSetChanged();
            }
        }


        //查询红包信息
        HashMap<String, String> params = new HashMap<>();
        // The coupon check runs for guests and logged-in users alike, using whatever uid and token
        // are stored.
        params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        params.put("token", UserInfoSaveUtils.getInstance().getToken());
        getPresenter().checkCoupon(params);


        if (getPresenter() != null) {
            getPresenter().loadVipData();
        }
    }


    /**
     * Linear search of names that returns 0 when there is no match, so an unknown string maps to
     * the first entry. For example, getIndex("联系客服") returns 2.
     */
    public final int getIndex(String str) {
        int temp = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(str)) {
                temp = i;
                break;
            }
        }
        return temp;
    }


    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        // initMineView registers again once the view is made anew
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stopping the timer here ends the VipTimerTask calls once the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTask = null;
        }
        super.onDestroy();
    }

    /**
     * Logged in with type 2: VIP badge, countdown cancelled, and the cached bean set to type 2.
     * Logged in with any other type: ordinary badge and cached type 1. Guest: guest badge, with
     * the cache left alone.
     */
    private void setUserIvType(int type) {
        if (UserInfoSaveUtils.getInstance().isLogin()) {
            if (type == 2) {//vip
                logoutCoupon();
                ivType.setImageResource(R.mipmap.user_vip_txt_bg2);
                if (UserInfoSaveUtils.getInfoBean() != null) {
                    UserInfoSaveUtils.getInfoBean().setType(2);
                }
            } else {//没vip
                ivType.setImageResource(R.mipmap.user_vip_txt_ordinary_bg);
                if (UserInfoSaveUtils.getInfoBean() != null) {
                    UserInfoSaveUtils.getInfoBean().setType(1);
                }
            }
        } else {
            ivType.setImageResource(R.mipmap.user_vip_txt_bg);

        }
    }

    private void setLoginTv() {
        // The text, background, right icon and colour all change with the login state.
        if (UserInfoSaveUtils.getInstance().isLogin()) {
            tvLogin.setText("编辑资料  ");
            tvLogin.setBackgroundResource(R.drawable.c20ffffff_left_shape_50);
            tvLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_user_login_right2, 0);
            tvLogin.setTextColor(getResources().getColor(R.color.ffffff));

        } else {
            tvLogin.setText("点击登录  ");
            tvLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_user_login_right1, 0);
            tvLogin.setBackgroundResource(R.drawable.ffffff_left_shape_50);
            tvLogin.setTextColor(getResources().getColor(R.color.fe7033));
        }
    }


    @Override
    public void getSignDataSuccess(SignBean signBean) {
        // SignDataRunnable is posted to the UI thread through the activity, so an activity must be
        // attached when this arrives.
        getActivity().runOnUiThread(new SignDataRunnable(this, signBean));
    }

    //获取消息提示
    @Override
    public void getNoticeSuccess(NoticeBean noticeBean) {
        // The notice is not handled here; it is sent out again as a "getMyNotice" event.
        EventBus.getDefault().post(new EventMessage("getMyNotice", noticeBean));
    }


    //加载广告
    private void loadBanner() {
        // Three gates apply in order: ad position 21 must need loading, no request may be running,
        // and the switch must be 1. When a gate fails, the flag is reset, except when a request is
        // already running.
        if (!AdUtils.needLoadAd(21)) {
            isLoadAd = false;
            return;
        }
        //是否正在加载广告
        if (isLoadAd) return;
        isLoadAd = true;
        if (SystemSaveUtils.getInstance().getAd_read_down() == 1) {
            int screenWidth = (int) UIUtils.getInstance(getContext()).displayMetricsWidth;
            // The banner fills the screen width at one sixth of its height; a width of 1080 px
            // gives 180 px, using integer division.
            int height = screenWidth / 6;
            String positionId = String.valueOf(21);
            QqjAdConf conf = new QqjAdConf.Builder().setPosition(positionId)
                    .setAdSize(screenWidth, height)
                    .setColor(getResources().getColor(R.color.c2b3138),
                            getResources().getColor(R.color.c989fa6),
                            getResources().getColor(R.color.ffffff))
                    .setDataMap(new HashMap<>())
                    .build();
            QqjAdSdk.showBannerAd(conf, getActivity(), new BannerAdListener(this));

        } else {
            isLoadAd = false;
        }
    }


}
