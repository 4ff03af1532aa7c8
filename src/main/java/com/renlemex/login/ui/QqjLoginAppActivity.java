/*
 * Runs the login screen. It picks phone mode or a third-party mode from the "type" extra.
 * QqjLoginBtnView reports the chosen method through IndexListener, and each third-party
 * authorization becomes a login request sent to the presenter. Authorization results arrive either
 * through ShareLoginManager's callback or as an EventBus RequestParams event whose body goes to
 * the presenter. loginReady blocks a second request while one is pending and is restored in
 * complete(), and loginSucceeded makes showLoginData act only once. The EventBus registration and
 * the manager callback set up in initData are undone in onDestroy.
 */
package com.renlemex.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.http.BaseRequestParams;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.login.R;
import com.renlemex.login.api.QqjLoginApi;
import com.renlemex.login.presenter.QqjLoginPresenter;
import com.renlemex.login.utils.QqjLoginEventUtils;
import com.renlemex.login.widget.QqjLoginBtnView;

import sdk.share.ShareLoginManager;
import app.model.RequestParams;
import app.util.ApiUrls;
import app.util.DeviceInfoUtils;
import app.util.EventReporter;
import app.share.FlavorChecker;
import sdk.module.share.callback.ShareCallback;
import login.callback.IndexListener;
import login.contract.LoginResultView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/qqjlogin/login")
@CreatePresenter(QqjLoginPresenter.class)
public class QqjLoginAppActivity extends BaseAppActivity<LoginResultView, QqjLoginPresenter>
        implements TextWatcher, IndexListener, LoginResultView, View.OnClickListener {


    /**
     * Cleared when a request is sent and set again in complete(). While it is false, authorization
     * results from the share callback are dropped.
     */
    public boolean loginReady = true;

    public EditText phoneInput;
    public QqjLoginBtnView loginBtnView;
    public LinearLayout phoneLayout;
    /**
     * Set by the first showLoginData call, so later results neither save user data again nor
     * repeat the navigation.
     */
    public boolean loginSucceeded = false;

    /**
     * 登录的类型
     * 1 表示手机
     * 2 表示微信
     */
    public int loginType = 1;


    @Override
    public int getLayoutId() {
        return R.layout.qqj_login_activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ShareLoginManager.getInstance().initSdks(this);
        // Without the extra the screen starts in mode 2. Mode 2 then falls back to phone mode when
        // getWxAppId or getWxAppSecret returns an empty value.
        loginType = getIntent().getIntExtra("type", 2);
        //如果没有微信信息 默认登录方式为手机登录
        if (loginType == 2) {
            if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(this)) || TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppSecret(this))) {
                loginType = 1;
            }
        }
        initViews();
        setupLogin();
    }

    public final void setupLogin() {

        loginBtnView.updateLoginType(loginType);
        QqjLoginEventUtils.logRegisterEvent(this);
        // Non-phone modes hide the phone entry row with INVISIBLE, so the row still keeps its
        // space in the layout.
        if (loginType != 1) {
            phoneLayout.setVisibility(View.INVISIBLE);
        }
        ShareLoginManager.getInstance().setCallback(new ShareCallback() {
            @Override
            public void onAuthSuccess(int type, String credential, String oauthId) {
                // A result that arrives while a request is pending is ignored. On this path
                // unionid is always sent empty.
                if (loginReady) {
                    requestLogin(type, credential, oauthId, "");
                }
            }

            @Override
            public void cancel() {
                dismissLoadDialog();
                ToastUtils.getInstance().show(QqjLoginAppActivity.this, "取消登录");
            }

            @Override
            public void onError(String msg) {
                dismissLoadDialog();
                ToastUtils.getInstance().show(QqjLoginAppActivity.this, msg);
            }
        });
    }

    @Override
    public void complete() {
        super.complete();
        dismissLoadDialog();
        loginReady = true;
    }


    public final void initViews() {

        phoneInput = (EditText) findViewById(R.id.qqj_login_et_input_phone);
        loginBtnView = (QqjLoginBtnView) findViewById(R.id.qqj_login_view_buttom);
        phoneLayout = (LinearLayout) findViewById(R.id.qqj_login_lay_input_phone);

        findViewById(R.id.qqj_login_iv_top_bg2).setVisibility(View.GONE);
        if (FlavorChecker.isJisu(this)) {
            findViewById(R.id.qqj_login_iv_top_bg).setVisibility(View.GONE);
            findViewById(R.id.qqj_login_iv_buttom).setVisibility(View.GONE);
        }
        findViewById(R.id.qqj_login_iv_back).setOnClickListener(this);
        phoneInput.addTextChangedListener(this);
        loginBtnView.setLoginCallBack(this);
    }

    /**
     * 登录接口请求
     * <p>
     * type 1 手机
     * 2 微信
     * 3 QQ
     * 4 微博
     */
    public final void requestLogin(int type, String credential, String oauth_id, String unionid) {
        QqjLoginApi.Params params = new QqjLoginApi.Params();
        // Maps the numeric type to the API string; for example, 3 becomes "qq". A value outside 1
        // to 4 leaves params.type as QqjLoginApi.Params set it.
        if (type == 1) {
            params.type = "phone";
        } else if (type == 2) {
            params.type = "wechat";
        } else if (type == 3) {
            params.type = "qq";
        } else if (type == 4) {
            params.type = "weibo";
        }
        params.oauth_id = oauth_id;
        params.unionid = unionid;
        params.credential = credential;
        params.uid = UserInfoHelper.getInstance().getUid(this);
        params.dev = UserInfoHelper.getInstance().getDev(this);
        //提示框
        showLoadDialog("正在登录...");
        // Cleared before the presenter call, so share-callback results that arrive in the meantime
        // are dropped until complete() runs.
        loginReady = false;
        getPresenter().login(params);
    }

    @Override
    public void onIndexChanged(int index) {
        // Index 1 comes from the main button in phone mode and opens the code-login screen with
        // the typed text. Indexes 2 to 4 start that platform's authorization in ShareLoginManager,
        // which reports back through the callback set in setupLogin.
        if (index == 1) {
            QqjCodeLoginAppActivity.launch(this, phoneInput.getText().toString());
        } else {
            ShareLoginManager.getInstance().login(this, index);
        }
    }

    /**
     * Runs on the main thread because it may finish the activity or show a dialog.
     * "login_page_close" closes the screen, "login_wx_success" passes its body to the presenter,
     * and every other url is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams event) {
        if (event != null) {
            if ("login_page_close".equals(event.url)) {
                finish();
            } else if ("login_wx_success".equals(event.url)) {
                //微信登录
                showLoadDialog("正在登录...");
                getPresenter().requestWxAccessToken(event.body);
            }
        }
    }

    @Override
    public Class getActivityClass() {
        return QqjLoginAppActivity.class;
    }

    /**
     * 登录返回的data
     */
    @Override
    public void showLoginData(QqjLoginApi.Data data) {

        if (this.loginSucceeded) {
            return;
        }
        this.loginSucceeded = true;
        //老的用户id
        UserInfoHelper.getInstance().saveOldUid(this, UserInfoHelper.getInstance().getUid(this));
        //保存登录信息
        UserInfoHelper.getInstance().saveUid(this, data.uid);
        UserInfoHelper.getInstance().saveToken(this, data.token);
        UserInfoHelper.getInstance().saveInfoObj(this, data);

        ToastUtils.getInstance().show(this, "登录成功");
        // 通知登录成功
        EventBus.getDefault().post(new RequestParams("login_success"));
        EventReporter.validateUid(this, data.uid);
        // finish() only schedules the close, so the code below still runs and can open further
        // pages.
        finish();


        // Opens the invite-code web page with openType=2 in its query, at most once as limited by
        // the flag stored in shouldOpenInvitePage.
        if (shouldOpenInvitePage()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("openType", "2");
            RouteHelper.jumpWebPage(5, QqjInitInfoHelper.getInstance().getH5BaseUrl(this) + ApiUrls.inviteCodePagePath + "?" + BaseRequestParams.getEntityStr(this, params));
        }


        // An empty phone or "0" counts as no phone, and RouteHelper.jumpWeb is opened with 3.
        if (TextUtils.isEmpty(data.phone) || "0".equals(data.phone)) {
            RouteHelper.jumpWeb(this, 3);
        }

    }

    /**
     * 第三方授权信息发起微信登录
     */
    @Override
    public void showInfo(String credential, String oauth_id, String unionid) {
        // Sends the credentials as a type-2 login. This is the only caller of requestLogin that
        // passes a unionid.
        requestLogin(2, credential, oauth_id, unionid);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only phone mode gates the main button. It is enabled at exactly 11 characters, so 10 or
        // 12 characters keep it dimmed and unclickable.
        if (loginType == 1) {
            if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().length() != 11) {
                loginBtnView.setBtnCanClick(false);
            } else {
                loginBtnView.setBtnCanClick(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the length check so the button matches the current text each time the screen
        // returns to the foreground.
        if (loginType == ((1))) {
            if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().length() != 11) {
                loginBtnView.setBtnCanClick(false);
            } else {
                loginBtnView.setBtnCanClick(true);
            }
        }
    }


    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, QqjLoginAppActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ShareLoginManager.getInstance().setCallback(null);
    }


    /**
     * Writes "yaoQTag" as 2 before checking the channel, so only the first call while the stored
     * value is not 2 can return true. That call returns true only when the fourth dot-separated
     * field of the channel equals "10"; for example, "a.b.c.10" gives true, and a channel with
     * fewer than four fields throws, is caught and gives false.
     */
    public final boolean shouldOpenInvitePage() {
        try {
            String Tag = AppReadFiled.getInstance().getInt(this, "yaoQTag") + "";
            if (Tag.equals("2")) {
                return false;
            }
            AppReadFiled.getInstance().saveInt(this, "yaoQTag", 2);

            String channel = DeviceInfoUtils.getChannel(this);
            return channel.split("\\.")[3].equals("10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SmLog.info("aaaa====requestCode=" + requestCode + "==resultCode" + resultCode);
        ShareLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qqj_login_iv_back) {
            finish();
        }
    }

    @Override
    public void reset() {
        this.loginType = 1;
        this.phoneLayout.setVisibility(View.VISIBLE);
        phoneInput.setText("");
    }

}
