/*
 * Runs the login screen: a phone number field plus WeChat, QQ and Weibo sign-in through their
 * SDKs. The login button reports the chosen method to onLoginResult, which either opens the SMS
 * code screen or hands off to the third-party app. QQ results come back through onActivityResult
 * to QqLoginListener, which calls loginWithCredential to send the presenter a parameter map; Weibo
 * results reach WeiboLoginListener. The presenter answers through loginSuccess, complete or
 * showLoginError. loginAllowed blocks a second QQ credential login while one is pending, and
 * loggedIn makes success run only once.
 */
package com.pelsavo.novel.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.privalix.baseapplib.BaseApplication;
import com.renlemex.base.factory.CreatePresenter;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.BaseMvpActivity;
import com.renlemex.common.bean.UserInfoBean;
import com.pelsavo.novel.customview.login.LoginButtonView;
import com.pelsavo.novel.listener.user.LoginCallBack;
import com.pelsavo.novel.precenter.login.LoginPrecenter;
import com.pelsavo.novel.utils.other.IntentUtils;
import app.share.ShareHelper;
import com.pelsavo.novel.utils.state.ComStateUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import app.share.BackstageManager;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.pelsavo.novel.view.login.LoginContract;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.pelsavo.novel.pagereader.utils.LogUtils;
import support.novel.app.event.LoginResultEvent;
import support.novel.app.event.LoginStateEvent;
import support.novel.app.event.UserStateEvent;
import lib.novel.app.event.bus.InvitationEvent;
import support.novel.app.ui.login.BackClickListener;
import support.novel.app.ui.login.WeiboSuccessRunnable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/***
 * 登录
 */
@CreatePresenter(LoginPrecenter.class)
public class LoginActivity extends BaseMvpActivity<LoginContract.View, LoginPrecenter>
        implements TextWatcher, LoginCallBack, LoginContract.View {
    public EditText ed;
    public LoginButtonView loginButton;
    /**
     * Set false while a QQ credential request is pending; complete or a failed parse sets it back
     * to true.
     */
    public boolean loginAllowed = true;
    public int loginType = 1;//mytag：1为普通入口，2为invokeHb入口
    /**
     * Set on the first loginSuccess so that any later success callbacks return at once.
     */
    public boolean loggedIn = false;

    public int loginSource = 1;//2 表示已跳转到三方客户端授权


    //供外部回调类调用
    public static void callOpenH5AndFinish(LoginActivity activity) {
        activity.openH5AndFinish();
    }

    public static boolean isLoginAllowed(LoginActivity activity) {
        return activity.loginAllowed;
    }

    public static LoginButtonView getLoginButton(LoginActivity activity) {
        return activity.loginButton;
    }

    public static boolean setLoginAllowed(LoginActivity activity, boolean allowed) {
        activity.loginAllowed = allowed;
        return allowed;
    }

    public static void callLoginWithCredential(LoginActivity activity, int type, String credential, String openId, String unionId) {
        activity.loginWithCredential(type, credential, openId, unionId);
    }

    public static void invoke(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as invoke but adds mytag 2, which initView stores in loginType; after a successful
     * login that value causes an InvitationEvent to be posted.
     */
    public static void invokeHb(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mytag", 2);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        ed = findViewById(R.id.login_inputphone_ed);
        loginButton = findViewById(R.id.login_buttom_view);
        ed.addTextChangedListener(this);
        loginButton.initData(1);
        // An intent without mytag falls back to 1, the ordinary entry.
        loginType = getIntent().getIntExtra("mytag", 1);
        //初始化三方登录
        initThreeLogin();
        findViewById(R.id.login_top_bg2).setVisibility(View.GONE);
        // The button starts disabled until the number field holds 11 characters.
        loginButton.setBtnCanClick(R.drawable.gradients_fe8540_fe6633_shape_22, false);
        findViewById(R.id.login_back_iv).setOnClickListener(new BackClickListener(this));
        loginButton.setLoginCallBack(this);
        AppEventHttpUtils.event(3, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the same 11-character rule as afterTextChanged each time the screen resumes.
        if (!TextUtils.isEmpty(ed.getText().toString()) && ed.getText().toString().length() == 11) {
            loginButton.setBtnCanClick(R.drawable.gradients_fe8540_fe6633_shape_22, true);
        } else {
            loginButton.setBtnCanClick(R.drawable.gradients_fe8540_fe6633_shape_22, false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked: 11 characters enable the button, and 10 or 12 disable it,
        // whatever the characters are.
        if (TextUtils.isEmpty(ed.getText().toString()) || ed.getText().toString().length() != 11) {
            loginButton.setBtnCanClick(R.drawable.gradients_fe8540_fe6633_shape_22, false);
        } else {
            loginButton.setBtnCanClick(R.drawable.gradients_fe8540_fe6633_shape_22, true);
        }
    }

    @Override
    public void onLoginResult(int loginType) {

        // The parameter is the chosen method (1 phone, 2 WeChat, 3 QQ, 4 Weibo, as the branch
        // comments show), while this.loginType is the entry mode passed on to the code screen.
        if (loginType == 1) {
            //手机号登录
            VerificationCodeActivity.invoke(LoginActivity.this, ed.getText().toString(), this.loginType);
        } else if (loginType == 2) {
            //微信登录
            if (ShareHelper.isWeChatAvailable(this, api)) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                // Marks that the app is leaving for the WeChat client, so the next onPause calls
                // enterBackstage.
                loginSource = 2;
            } else {
                BaseApplication.getInstance().showToast("请检查是否安装微信客户端");
            }
        } else if (loginType == 3) {
            //QQ登录
            if (ShareHelper.isQqInstalled(this)) {
                loginWithTencent();
            } else {
                BaseApplication.getInstance().showToast("请检查是否安装QQ客户端");
            }
        } else if (loginType == 4) {
            //微博登录
            //判断是否有安装微博
            if (ShareHelper.isPackageInstalled(this, "com.sina.weibo")) {//返回true，表示有安装新浪微博客户端
                mSsoHandler.authorize(new WeiboLoginListener());
                loginSource = 2;
            } else {
                BaseApplication.getInstance().showToast("请检查是否安装新浪微博客户端");
            }
        }
    }

    @Subscribe
    public void onReceiveMsg(LoginResultEvent event) {
        // Type 2 carries the SMS code and starts the SMS login behind a loading dialog; type 7
        // closes the screen; other types are ignored.
        if (event != null) {
            if (event.getType() == 2) {
                showLoadDialog("正在登录...");
                getPresenter().requestSmsLogin(event.getCode());
            } else if (event.getType() == 7) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //通过QQ登录
    private void loginWithTencent() {
        // With a valid session no login is started and nothing else happens.
        if (!mTencent.isSessionValid()) {
            loginSource = 2;
            mTencent.login(this, "all", new QqLoginListener());

        }
    }

    //通过三方的唯一码登录
    private void loginWithCredential(int type, String credential, String openId, String unionId) {
        HashMap<String, String> params = new HashMap<>();
        // Types 1 to 4 pick the type string, and any other type sends the map without a type key.
        // The currently stored uid and dev are sent along with the credential.
        if (type == 1) {
            params.put("type", "phone");
        } else if (type == 2) {
            params.put("type", "wechat");
        } else if (type == 3) {
            params.put("type", "qq");
        } else if (type == 4) {
            params.put("type", "weibo");
        }
        params.put("oauth_id", openId);
        params.put("unionid", unionId);
        params.put("credential", credential);
        params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        params.put("dev", UserInfoSaveUtils.getInstance().getDev());
        showLoadDialog("正在登录...");
        getPresenter().requestLogin(params);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("aaaa====requestCode=" + requestCode + "==resultCode" + resultCode);
        // Every result goes to Tencent.onActivityResultData, and the two listed request codes also
        // go through handleResultData, each with a new QqLoginListener; Weibo results are passed
        // on only when mSsoHandler exists.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        if (requestCode == 10100 || requestCode == 11101) {
            Tencent.handleResultData(data, new QqLoginListener());
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }


    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            LogUtils.e("hhhhhhhhhhhh==qq登录回调" + 222222);
            // loginAllowed is checked and cleared before parsing, so only one credential request
            // runs until complete resets it.
            if (loginAllowed) {
                loginAllowed = false;
                try {
                    String openid = ((JSONObject) o).optString("openid");
                    // getString throws when access_token or expires_in is missing, and the catch
                    // then re-enables login; a missing openid gives an empty string instead.
                    String accessToken = ((JSONObject) o).getString("access_token");
                    ((JSONObject) o).getString("expires_in");
                    loginWithCredential(3, accessToken, openid, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    loginAllowed = true;
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            LogUtils.e("hhhhhhhhhhhh==异常" + 22);
            dismissLoadDialog();
            // Only a non-null error stops the button's loading image; a null one just shows a
            // generic message.
            if (uiError != null) {
                loginButton.stopLoadImage();
                BaseApplication.getInstance().showToast(uiError.errorMessage);
            } else {
                BaseApplication.getInstance().showToast("登录异常，请重试！");
            }
        }

        @Override
        public void onCancel() {
            LogUtils.e("hhhhhhhhhhhh==取消" + 22);
            loginButton.stopLoadImage();
            BaseApplication.getInstance().showToast("取消登录");
        }
    }

    public class WeiboLoginListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token is handled by WeiboSuccessRunnable on the UI thread.
            LoginActivity.this.runOnUiThread(new WeiboSuccessRunnable(LoginActivity.this, token));

        }

        @Override
        public void cancel() {
            BaseApplication.getInstance().showToast("取消授权");
            loginButton.stopLoadImage();
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            BaseApplication.getInstance().showToast(errorMessage.getErrorMessage());
            loginButton.stopLoadImage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // loginSource is 2 only right after handing off to a third-party client. It is reset on
        // every pause, so only that first pause counts.
        if (loginSource == 2) {
            BackstageManager.getInstance().enterBackstage();
        }
        loginSource = 1;

    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen: it opens the H5 page and then finishes, the same
        // path a successful login takes.
        openH5AndFinish();
    }

    @Override
    public void showLoginError(String credential, String openId, String unionId) {
        // Retries the credential as a WeChat login, whatever method produced it.
        loginWithCredential(2, credential, openId, unionId);
    }

    @Override
    public void complete() {
        super.complete();
        dismissLoadDialog();
        // Re-opens the QQ gate whenever the presenter reports completion.
        loginAllowed = true;
    }

    /**
     * 登录成功
     *
     * @param userInfoBean
     */
    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        if (loggedIn) {
            return;
        }
        loggedIn = true;
        // The current uid is saved as olduid before the new uid replaces it, and the stored dev
        // value is kept.
        UserInfoSaveUtils.saveInfo("olduid", UserInfoSaveUtils.getInstance().getUid());
        UserInfoSaveUtils.saveBaseInfo(userInfoBean.getUid(), UserInfoSaveUtils.getInstance().getDev());
        UserInfoSaveUtils.saveInfo("token", userInfoBean.getToken());

        // Both the stored and the in-memory uid and token are set.
        UserInfoSaveUtils.getInstance().setmUid(userInfoBean.getUid());

        UserInfoSaveUtils.getInstance().setmToken(userInfoBean.getToken());

        UserInfoSaveUtils.saveInfoBean(userInfoBean);
        BaseApplication.getInstance().showToast("登录成功");
        // LoginStateEvent is posted before the screen finishes and UserStateEvent after, so
        // subscribers receive them in that order.
        EventBus.getDefault().post(new LoginStateEvent(1));
        openH5AndFinish();


        EventBus.getDefault().post(new UserStateEvent(10));

        AppEventHttpUtils.eventUid(userInfoBean.getUid());
        if (loginType == 2) {
            EventBus.getDefault().post(new InvitationEvent());
        }

        if (ComStateUtils.isShowInvitation()){
            IntentUtils.gotoH5Page(LoginActivity.this, 15, null);
        }

    }

    private void openH5AndFinish() {
        try {
            HashMap<String, String> intentMap = new HashMap<String, String>();
            intentMap.put("showType", "2");
            IntentUtils.gotoH5Page(LoginActivity.this, IntentUtils.WebIntentType.GAME_CENTER_PAGE, intentMap);
            // finish runs only when the page opens without an exception; otherwise the error text
            // is shown and the screen stays open.
            LoginActivity.this.finish();
        } catch (Exception e) {
            BaseApplication.getInstance().showToast(e.toString());
            e.printStackTrace();
        }
    }
}
