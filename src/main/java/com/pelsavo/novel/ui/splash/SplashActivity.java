/*
 * Runs the launch screen and chooses between two paths. For a returning user it shows a position
 * "0" splash ad and then leaves. For a first launch it shows scrolling image lists and the
 * agreement dialog, then initializes the account, the ad SDK and permissions before opening the
 * main screen. Both paths share the state field and a one-second Timer countdown: when countdown
 * runs out, state 1 finishes the splash and state 2 requests permissions. The jumpedToMain and
 * state 3 guards keep repeated ad, timer and permission callbacks from navigating more than once.
 */
package com.pelsavo.novel.ui.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.bean.TheData;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.SplashAdapter;
import com.pelsavo.novel.adapter.splash.ScollLinearLayoutManager;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.customview.dialog.ComDialog;
import com.pelsavo.novel.listener.ComCallBack;
import com.pelsavo.novel.pagereader.utils.NetworkUtils;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.utils.ActivityUtil;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.adver.interfaces.SplashAdClient;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import shared.novel.core.report.AppStartReporter;
import app.share.AdStatistics;
import app.share.AdSwitchUtils;
import app.novel.main.event.book.ImportBookEvent;
import app.util.DeviceInfoUtils;
import dialog.agreement.AgreementDialog;
import dialog.agreement.AgreementTipsDialog;
import d.k.b.callback.StatusCallback;
import sdk.base.ad.listener.InitListener;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/splash")
public class SplashActivity extends RxAppCompatActivity implements AgreementDialog.AgreementListener {


    public FrameLayout splashContainer;
    public AppCompatImageView indexImage;

    /**
     * Set by the first jumpToMain call, after which later calls return early, so an ad click,
     * timer expiry and permission callback cannot start the main screen twice.
     */
    public boolean jumpedToMain = false;
    /**
     * 判断是否是外部Json启动的
     */
    public boolean fromJsonIntent = false;


    /**
     * Created by startCountdown, which cancels any previous timer first, so at most one countdown
     * ticks at a time; it is cancelled again in finishSplash and onDestroy.
     */
    public Timer timer;


    @Override
    public void onDisagree() {
        // Declining opens a tips dialog whose callback reopens the agreement dialog, so the
        // first-launch path cannot go on until onAgree is called.
        AgreementTipsDialog tipsDialog = new AgreementTipsDialog(this, R.style.no_bg_dialog);

        tipsDialog.show();
        tipsDialog.setCallback(new AgreementTipsDialog.TipsCallback() {
            @Override
            public void callBack() {
                showPrivacyDialog();
            }
        });


    }


    /**
     * Builds the two auto-scrolling lists shown on first launch; clearing splashContainer first
     * removes whatever view was placed there before.
     */
    public final void setupScrollViews() {
        splashContainer.removeAllViews();

        RecyclerView mRecyclerView1 = findViewById(R.id.splash_recycleview);

        RecyclerView mRecyclerView2 = findViewById(R.id.splash_recycleview2);
        mRecyclerView1.setLayoutManager(new ScollLinearLayoutManager(this, 75));


        ScollLinearLayoutManager scollLinearLayoutManager2 = new ScollLinearLayoutManager(this, 25);
        // Only the second manager is switched to horizontal; the first keeps the manager's own
        // default orientation.
        scollLinearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView2.setLayoutManager(scollLinearLayoutManager2);

        SplashAdapter adapter1 = new SplashAdapter(this, 1);
        SplashAdapter adapter2 = new SplashAdapter(this, 2);

        mRecyclerView1.setAdapter(adapter1);
        mRecyclerView2.setAdapter(adapter2);
        // Each list starts a smooth scroll toward index Integer.MAX_VALUE / 2, that is 1073741823.
        mRecyclerView1.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        mRecyclerView2.smoothScrollToPosition(Integer.MAX_VALUE / 2);

    }


    public final void jumpToMain() {
        if (jumpedToMain) {
            return;
        }
        jumpedToMain = true;
        // Stores StateHelper.AGAIN_START_APP under key "first" before leaving, and passes this
        // screen's intent on to the main activity.
        AppReadFiled.getInstance().saveInt(this, "first", StateHelper.AGAIN_START_APP);
        IntentUtils.goToMainActivity(this, getIntent());
    }


    public int state = 1;//1为普通闪屏，2为首次启动闪屏，3为已结束
    /**
     * Lowered by one on every timer tick and never reset here, so a second countdown in the same
     * activity continues from whatever value is left.
     */
    public int countdown = 9;

    /**
     * A returning user gets initApp with no callback, the bottom icon only when getAdStartT is 1,
     * and a non-SDK splash ad 200 ms later. A new user is flagged is_new_user, sees the bottom
     * icon and scrolling lists, then the agreement dialog.
     */
    public void checkFirstLaunch() {
        if (!StateHelper.isFirstStartApp(this)) {
            //非第一次
            QqjApiHelper.getInstance().initApp(this, null);
            if (QqjInitInfoHelper.getInstance().getAdStartT(this) == 1) {
                loadBottomIcon();
            }

            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    showSplashAd(false);
                }
            }, 200);
        } else {
            AppReadFiled.getInstance().savBoolean(SplashActivity.this, "is_new_user", true);
            loadBottomIcon();
            setupScrollViews();
            //第一次使用app
            showPrivacyDialog();


        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreenUi();
        // When this returns true the activity is already finishing, so no layout is set and
        // nothing is registered with EventBus.
        if (handleExternalOpen()) {
            return;
        }
        // Reset to -1 on every normal start of this screen.
        AppReadFiled.getInstance().saveLong(SplashActivity.this, "listener_time", -1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_splash_layout);
        // A non-empty "json" extra makes finishSplash close this screen instead of opening the
        // main activity.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("json"))) {
            fromJsonIntent = true;
        }
        QqjInitInfoHelper.getInstance().saveUserAgreementUrl(this, "https://res.reader.example/html/yhxy.html");
        QqjInitInfoHelper.getInstance().savePrivacyAgreementUrl(this, "https://res.reader.example/html/yszc.html");
        QqjInitInfoHelper.getInstance().saveDefaultChannel(this, "");

        // Registration lets qqjAdSdkCallbackEvent receive TheData events on the main thread;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        splashContainer = findViewById(R.id.splash_container);
        indexImage = findViewById(R.id.splash_index_iv);
        Glide.with(this).load(R.mipmap.index).into(indexImage);


        ImageView icom = findViewById(R.id.splash_icom);
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(3));
        Glide.with(this).load(R.mipmap.icom).apply(requestOptions).into(icom);
        checkFirstLaunch();

    }

    /**
     * The timer is cancelled on every call, but navigation happens once: the first call sets state
     * to 3 and later calls return.
     */
    public final void finishSplash() {
        cancelTimer();
        if (state == 3) {
            return;
        }
        state = 3;
        if (fromJsonIntent) {
            finish();
        } else {
            jumpToMain();
        }


    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 闪屏倒计时
     */
    public final void startCountdown(int newState) {
        // State is set before scheduling, so the first tick, 1000 ms later and then every 1000 ms,
        // reads the new mode. Each tick is posted to the UI thread, so countdown and state change
        // only there. Starting from 9, the ninth tick, about nine seconds in, reaches zero.
        state = newState;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        if (countdown <= 0) {
                            if (state == 1) {
                                finishSplash();
                            } else if (state == 2) {
                                requestSplashPermission();
                            }
                            // After expiry state is 3, so later ticks still lower countdown but
                            // match neither branch.
                            state = 3;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Users not eligible for the first splash ad go straight to permissions without waiting for
     * the SDK; eligible users continue from the init callbacks.
     */
    public final void initAdSdk() {
        QqjAdSdk.init(DeviceInfoUtils.getDeviceInfo(this), AdSwitchUtils.getSwitchConfig(this),
                getApplicationContext(), new InitListener() {
                    @Override
                    public void onSuccess() {
                        if (StateHelper.isShowFirstSplashAd(SplashActivity.this)) {//新用户，并且加载成功
                            // showSplashAd(true) calls startCountdown(2) again when ads are open,
                            // which replaces this timer with a fresh one.
                            startCountdown(2);
                            showSplashAd(true);
                        }
                    }

                    @Override
                    public void onFail(int msgCode, String msg) {
                        // If init fails for an eligible user there is no ad, so the flow moves
                        // straight on to permissions.
                        if (StateHelper.isShowFirstSplashAd(SplashActivity.this)) {//新用户，加载失败：老用户已在下面继续
                            requestSplashPermission();
                        }
                    }
                }
        );

        if (!StateHelper.isShowFirstSplashAd(this)) {
            //老用户直接继续
            requestSplashPermission();
        }


    }

    /**
     * 设置全屏
     */
    public final void setFullscreenUi() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Lollipop and later also get the layout-stable and layout-fullscreen flags so content
            // is drawn under the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上Android,使用沉倾式状态栏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//保持全屏
            }
        }
    }


    /**
     * The isOk result is ignored: the main screen opens whether or not permissions were granted.
     */
    public class PermissionCallback implements PermissionsUtils.PressionCallBack {

        @Override
        public void call(boolean isOk) {
            jumpToMain();
        }
    }

    public final void loadBottomIcon() {
        try {
            LinearLayout linearLayout = findViewById(R.id.spla_buttom_lay);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The bottom bar is forced to 110 dp tall. Any exception, such as a missing view, is
            // printed and the screen continues without the icon.
            layoutParams.height = ScreenUtils.dpToPx(110);
            linearLayout.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(8));
            ImageView imageView = findViewById(R.id.splap_buttom_icom);
            Glide.with(this).load(R.mipmap.icom).apply(options).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // While paused on Lollipop and later, only LAYOUT_FULLSCREEN stays; the FULLSCREEN
                // and LAYOUT_STABLE flags set in setFullscreenUi are dropped.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//保持全屏
            }
        }
    }

    public final void showPrivacyDialog() {
        AgreementDialog agreementDialog = new AgreementDialog(this, R.style.no_bg_dialog);
        agreementDialog.show();
        // This activity is the listener, so the user's choice comes back through onAgree or
        // onDisagree.
        agreementDialog.setListener(this);

    }


    public final void requestSplashPermission() {
        // Ad, timer and SDK callbacks can arrive after the screen starts closing; in that case
        // permissions are not requested.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // APP权限
        PermissionsUtils.splashPermission(this, new PermissionCallback());
    }

    /**
     * Without a uid, a progress dialog is shown and initApp is called. On success the flow goes to
     * initAdSdk if the activity still exists; on error it hands off to initAppWithErrorDialog.
     * With a uid it goes straight to initAdSdk.
     */
    public final void ensureAppInitialized() {//调用初始化。。
        if (TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(this))) {
            DialogHelper.getInstance().show(this, "");
            QqjApiHelper.getInstance().initApp(this, new StatusCallback() {
                @Override
                public void onSuccess() {
                    if (!ActivityUtil.existActivity(SplashActivity.this)) {
                        return;
                    }
                    DialogHelper.getInstance().dismiss();
                    initAdSdk();
                }

                @Override
                public void onError(String msg) {
                    DialogHelper.getInstance().dismiss();
                    initAppWithErrorDialog();
                }
            });
        } else {
            initAdSdk();
        }
    }

    /**
     * Same as ensureAppInitialized, except that on error a type 3 ComDialog appears whose button
     * reports eventHome(19) and calls this method again. Retries continue until a uid exists or
     * initApp succeeds.
     */
    public final void initAppWithErrorDialog() {
        if (TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(this))) {
            DialogHelper.getInstance().show(this, "");
            QqjApiHelper.getInstance().initApp(this, new StatusCallback() {
                @Override
                public void onSuccess() {
                    if (!ActivityUtil.existActivity(SplashActivity.this)) {
                        return;
                    }
                    DialogHelper.getInstance().dismiss();
                    initAdSdk();
                }

                @Override
                public void onError(String msg) {
                    DialogHelper.getInstance().dismiss();
                    ComDialog comDialog = new ComDialog(SplashActivity.this, false);
                    comDialog.setType(3);
                    comDialog.show();
                    comDialog.setMsgText("");
                    comDialog.setBtnText("");
                    comDialog.setCallBack(new ComCallBack() {
                        @Override
                        public void call(int type) {
                            initAppWithErrorDialog();
                            AppEventHttpUtils.eventHome(19);
                        }
                    });
                }
            });
        } else {
            initAdSdk();
        }
    }

    public final boolean handleExternalOpen() {
        // The system sets this flag when an existing task is brought forward instead of a new
        // screen being started.
        boolean broughtToFront = (getIntent().getFlags()
                & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (broughtToFront) {
            try {
                Intent intent = getIntent();
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    // A VIEW intent's data is resolved to a file path and posted as
                    // ImportBookEvent. The screen finishes and returns true even when resolving
                    // throws or yields null.
                    String intentPath = TxtBookUtils.getPath(this, intent.getData());
                    if (intentPath != null) {
                        EventBus.getDefault().post(new ImportBookEvent(intentPath));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        EventBus.getDefault().unregister(this);
        // Releases the ad SDK resources held for position "0".
        QqjAdSdk.release("0");
    }


    @Override
    public void onResume() {
        super.onResume();
        AdStatistics.getInstance().resume();
    }


    /**
     * A true flag means the first-launch path, which continues to permissions; false means the
     * returning path, which finishes the splash. With ads switched off for position "0", the same
     * choice is made immediately. The countdown acts as a fallback if the ad never calls back;
     * showSuccessAd cancels it so the ad's own five-second display takes over.
     */
    public final void showSplashAd(boolean isSdksplashAd) {
        if (!AdSwitchUtils.isAdOpen(MyApplication.getInstance(), "0")) {
            if (isSdksplashAd) {
                requestSplashPermission();
            } else {
                finishSplash();
            }
            return;
        }
        if (isSdksplashAd) {
            startCountdown(2);
        } else {
            startCountdown(1);
        }
        QqjAdSdk.showSplashAd(new QqjAdConf.Builder().setPosition("0").setShowTime(5).setDataMap(AdSwitchUtils.buildDataMap("", "")).build(), splashContainer, this, new SplashAdClient() {//显示广告
            @Override
            public void showSuccessAd() {
                super.showSuccessAd();
                cancelTimer();
            }

            @Override
            public void gotoHomePage() {
                super.gotoHomePage();
                if (isSdksplashAd) {
                    requestSplashPermission();
                } else {
                    finishSplash();
                }
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qqjAdSdkCallbackEvent(TheData theData) {
        // Only ad-click events with non-empty data act. The main screen is opened first and the ad
        // target is then started on top of it.
        if (theData != null && "novel_callback_ad_click".equals(theData.event) && !TextUtils.isEmpty(theData.data)) {
            jumpToMain();
            IntentUtils.startAdIntent(this, theData.data);
        }

    }

    @Override
    public void onAgree() {
        // The start report is sent before the network check. When offline, a type 2 ComDialog
        // appears whose button calls ensureAppInitialized without checking the network again.
        new AppStartReporter().report(MyApplication.getInstance(), false);
        if (NetworkUtils.isNetworkAvailable(this)) {
            ensureAppInitialized();
        } else {
            ComDialog comDialog = new ComDialog(this, false);
            comDialog.show();
            comDialog.setType(2);
            comDialog.setCallBack(new ComCallBack() {
                @Override
                public void call(int type) {
                    ensureAppInitialized();
                }
            });
        }
    }
}
