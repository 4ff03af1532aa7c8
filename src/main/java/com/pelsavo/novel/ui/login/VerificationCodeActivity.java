/*
 * Handles the second step of phone login. On start it asks the presenter to send a code to the
 * phone number from the intent, then shows a 60-second resend countdown and submits the entered
 * code as a login request. A worker CountdownThread posts the remaining seconds to
 * CountdownHandler on the main thread. The two share the volatile flag, count and countdownThread
 * fields, which showCodeSent resets and onDestroy stops. The presenter reports back through
 * showCodeSent, showError, complete and loginSuccess, and loginSuccess stores the returned uid and
 * token, posts EventBus events and opens follow-up web pages.
 */
package com.pelsavo.novel.ui.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalix.baseapplib.BaseApplication;
import com.renlemex.base.factory.CreatePresenter;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.BaseMvpActivity;
import com.renlemex.common.bean.UserInfoBean;
import com.pelsavo.novel.customview.dialog.ComTranslateDialog;
import com.renlemex.login.widget.QqjLoginCodeEditText;
import com.pelsavo.novel.precenter.login.VerficationCodePrecenter;
import com.pelsavo.novel.ui.web.ComWebviewActivity;
import com.pelsavo.novel.utils.AppIdContents;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.state.ComStateUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.pelsavo.novel.view.login.VerficationCodeContract;
import com.tencent.tauth.Tencent;

import support.novel.app.event.LoginResultEvent;
import support.novel.app.event.LoginStateEvent;
import support.novel.app.event.UserStateEvent;
import lib.novel.app.event.bus.InvitationEvent;
import novel.support.app.ui.login.CodeInputListener;
import novel.support.app.ui.login.CodeTextWatcher;
import novel.support.app.ui.login.TranslateCallBack;
import novel.support.app.ui.login.BtnTouchListener;
import novel.support.app.ui.login.FocusInputTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation names the presenter type that getPresenter() returns. The class implements the
 * view contract whose callbacks the presenter drives.
 */
@CreatePresenter(VerficationCodePrecenter.class)
public class VerificationCodeActivity extends BaseMvpActivity<VerficationCodeContract.View, VerficationCodePrecenter> implements View.OnClickListener, VerficationCodeContract.View {

    /**
     * Read from the "phone" extra. init finishes the activity when it is empty, so the rest of the
     * class can assume a non-empty number.
     */
    public String phone;
    public QqjLoginCodeEditText codeEdit;
    /**
     * Passed as the login credential when the submit button is pressed.
     */
    public String verifyCode;
    public TextView errorTv;

    /**
     * Read from the "mytag" extra, defaulting to 1 when the extra is absent.
     */
    public int loginType = 1; //为 2 时登录成功后发送邀请事件

    public CountdownHandler myHandler;
    /**
     * Volatile because the main thread writes it and the countdown worker reads it. It stays true
     * while the countdown should keep ticking.
     */
    public volatile boolean flag = true;
    /**
     * Seconds left. showCodeSent writes it on the main thread and the worker decrements it.
     */
    public volatile int count = 60;
    /**
     * Marks the current worker thread. An older thread sees a different value and leaves its loop,
     * so repeated sends never drive the button from two countdowns.
     */
    private volatile CountdownThread countdownThread;
    public LinearLayout btn;
    public TextView btntxtTv;
    public TextView getCodeBtn;
    public TextView xieyiTv;
    public TextView yinsiTv;
    public TextView contactTv;
    public ImageView loadIv;

    /**
     * Ticks once a second and only sends messages. All view changes happen in CountdownHandler on
     * the main thread.
     */
    private class CountdownThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The loop ends when flag turns false, which happens when the handler sees count
            // reach 0 or in onDestroy, or when a newer thread replaces this one; each showCodeSent
            // starts a fresh thread and resets count to 60.
            while (flag && countdownThread == this) {
                try {
                    // Reads the handler into a local once, so onDestroy nulling myHandler between
                    // the check and the send cannot cause a null dereference.
                    CountdownHandler handler = myHandler;
                    if (handler == null) {
                        break;
                    }
                    //发布一个消息
                    handler.obtainMessage(1, count, 0).sendToTarget();
                    // The decrement runs on this worker thread and each message carries the value
                    // it was sent for; the message for a value is sent before the decrement, so
                    // the button shows 60 down to 1 and then the zero state.
                    count--;
                    //1000ms =1s 设置每隔一秒钟进行一次发布
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the sleep short, and the loop goes on while flag
                    // holds.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static and holds the activity through a WeakReference, so queued messages do not keep a
     * destroyed activity reachable.
     */
    private static class CountdownHandler extends Handler {

        public final WeakReference<VerificationCodeActivity> activityRef;

        public CountdownHandler(VerificationCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VerificationCodeActivity activity = activityRef.get();
            // A value of 0 or less ends the countdown: clearing flag stops the worker, and the
            // button gets back its gradient background, white text and clickability. For example,
            // arg1 = 5 shows "5s" followed by the resend text.
            if (msg.arg1 <= 0) {
                activity.flag = false;
                activity.getCodeBtn.setBackgroundResource(R.drawable.gradients_fe8540_fe6633_shape_22);
                activity.getCodeBtn.setTextColor(activity.getResources().getColor(R.color.ffffff));
                activity.getCodeBtn.setClickable(true);
                activity.getCodeBtn.setText("重新获取");
            } else {
                activity.getCodeBtn.setText(msg.arg1 + "s后重新获取");
            }
        }
    }


    /**
     * Puts str on the system clipboard as plain text with a null label. It is used for the support
     * QQ number.
     */
    private void copyToClipboard(String str) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, str));
    }

    /**
     * Opens the web page with showType "2" and then finishes. Any exception is shown as a toast
     * instead of being thrown on.
     */
    private void openH5PageAndFinish() {
        try {
            HashMap<String, String> paramsData = new HashMap<>();
            paramsData.put("showType", "2");
            IntentUtils.gotoH5Page(this, IntentUtils.WebIntentType.GAME_CENTER_PAGE, paramsData);
            finish();
        } catch (Exception e) {
            BaseApplication.getInstance().showToast(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Runs before the phone check, so the QQ client exists even when init ends early.
        mTencent = Tencent.createInstance(AppIdContents.QQ_APP_ID, getApplicationContext());

        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }
        loginType = getIntent().getIntExtra("mytag", 1);
        // initView must come first, because initData uses errorTv, codeEdit and getCodeBtn, which
        // initView looks up.
        initView();
        initData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_code_layout;
    }

    private void initView() {
        TextView phoneTv = findViewById(R.id.verification_phone_tv);
        errorTv = findViewById(R.id.verfication_error_tv);
        contactTv = findViewById(R.id.verfication_lianxi_tv);
        codeEdit = findViewById(R.id.verfication_input_ed);
        getCodeBtn = findViewById(R.id.verfication_getbtn_tv);
        // Masks the number as the first two characters, four stars, then everything from index 7;
        // a phone shorter than 7 characters throws here.
        phoneTv.setText("已发送至 " + phone.substring(0, 2) + "****" + phone.substring(7));

        btn = findViewById(R.id.vercode_login_btn);
        btntxtTv = findViewById(R.id.vercode_login_txt_btn);
        xieyiTv = findViewById(R.id.vercode__login_bxieyi_tv);
        yinsiTv = findViewById(R.id.vercode__login_yinsi_tv);
        loadIv = findViewById(R.id.vercode_login_load_iv);

        btn.setOnClickListener(this);
        xieyiTv.setOnClickListener(this);
        yinsiTv.setOnClickListener(this);
        // Hidden until startLoadImage shows it while a login request is pending.
        loadIv.setVisibility(View.GONE);
        setBtnTouchListener();
    }

    private void setBtnTouchListener() {
        btn.setOnTouchListener(new BtnTouchListener(this));

    }

    /**
     * Requests the first code at once. The countdown starts only when the presenter calls
     * showCodeSent. Until then the submit button stays dimmed and unclickable.
     */
    private void initData() {
        errorTv.setVisibility(View.GONE);
        myHandler = new CountdownHandler(this);
        codeEdit.setOnInputListener(new CodeInputListener(this));
        getCodeBtn.setOnClickListener(this);
        contactTv.setOnClickListener(this);
        findViewById(R.id.verification_back_iv).setOnClickListener(this);

        showLoadDialog("正在获取验证码...");
        getPresenter().getCode(phone);
        errorTv.setVisibility(View.GONE);
        resetBtnState(false);
        codeEdit.addTextWatcher(new CodeTextWatcher(this));
    }


    @Override
    public void showError(String msg) {
        // Also shows the message on the inline error line. The next code request hides the line
        // again.
        super.showError(msg);
        errorTv.setText(msg);
        errorTv.setVisibility(View.VISIBLE);
    }


    /**
     * Starts this screen. An empty phone makes init finish straight away, and mytag becomes
     * loginType.
     */
    public static void invoke(Context context, String phone, int mytag) {
        Intent intent = new Intent(context, VerificationCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("mytag", mytag);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verification_back_iv) {
            finish();
        } else if (v.getId() == R.id.verfication_lianxi_tv) {

            ComTranslateDialog comTranslateDialog = new ComTranslateDialog(VerificationCodeActivity.this);
            comTranslateDialog.show();
            // Copies the support QQ number from the saved system settings, then fills in the
            // dialog text.
            copyToClipboard(SystemSaveUtils.getInstance().getSystemBean().getKfqq());
            comTranslateDialog.setDesText("QQ号已复制成功");
            comTranslateDialog.setComTranslateCallBack(new TranslateCallBack(this));
        } else if (v.getId() == R.id.verfication_getbtn_tv) {
            // Takes the same path as initData. showCodeSent makes this button unclickable again
            // once the presenter confirms the send.
            showLoadDialog("正在获取验证码...");
            getPresenter().getCode(phone);
            errorTv.setVisibility(View.GONE);
        } else if (v.getId() == R.id.vercode__login_bxieyi_tv) {
            ComWebviewActivity.invoke(VerificationCodeActivity.this, 1);
        } else if (v.getId() == R.id.vercode__login_yinsi_tv) {
            ComWebviewActivity.invoke(VerificationCodeActivity.this, 2);
        } else if (v.getId() == R.id.vercode_login_btn) {
            // Dims the button and shows the spinner before the request, so a second press cannot
            // send it twice. complete later re-enables the button when the code field has text.
            setBtnCanClick(false);
            requestLogin(1, verifyCode, phone, "");
        }
    }


    /**
     * peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Greys out the resend button and makes it unclickable. flag and count are reset before the
     * new thread starts, so its first message carries 60. Setting countdownThread before start()
     * makes any earlier worker exit its loop.
     */
    @Override
    public void showCodeSent() {
        getCodeBtn.setBackgroundResource(R.drawable.f7f9fa_shape_22);
        getCodeBtn.setTextColor(getResources().getColor(R.color.c989fa6));
        getCodeBtn.setClickable(false);
        flag = true;
        focusInputDelayed(codeEdit.getEditCodeNum());
        count = 60;
        //启动线程
        CountdownThread myThread = new CountdownThread();
        countdownThread = myThread;
        myThread.start();
    }


    /**
     * Runs when a request finishes, whether it succeeded or failed. It dismisses the loading
     * dialog and chooses the submit state from whether the code field holds text. The codeEdit
     * null check covers a call made before initView has run.
     */
    @Override
    public void complete() {
        super.complete();
        dismissLoadDialog();
        if (codeEdit != null) {
            if (TextUtils.isEmpty(codeEdit.getEdText())) {
                resetBtnState(false);
            } else {
                setBtnCanClick(true);
            }
        }
    }

    /**
     * When true, sets full alpha, stops the spinner and restores the submit label. When false,
     * sets alpha 80 of 255, starts the spinner and shows the logging-in label. mutate() gives this
     * button its own drawable, so the alpha change does not reach other views that share the
     * resource.
     */
    public void setBtnCanClick(boolean isClick) {
        if (isClick) {
            Drawable d = btn.getBackground().mutate();
            d.setAlpha(255);
            btn.setBackgroundDrawable(d);
            stopLoadImage();
            btntxtTv.setText("提交");
        } else {
            Drawable d = btn.getBackground().mutate();
            d.setAlpha(80);
            btn.setBackgroundDrawable(d);
            startLoadImage();
            btntxtTv.setText("登录中…");
        }
        btn.setClickable(isClick);
    }

    /**
     * Drops queued tick messages and nulls myHandler, which the worker checks before each send.
     * Clearing flag ends the worker's loop after at most one more sleep.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        flag = false;
    }


    /**
     * Clears any earlier animation, then starts the rotate animation with a linear interpolator,
     * so the icon spins at a steady speed with no easing.
     */
    public void startLoadImage() {
        loadIv.clearAnimation();
        loadIv.setImageResource(R.mipmap.icon_login_load);
        loadIv.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(VerificationCodeActivity.this, R.anim.qqj_sdk_rotate_anim);
        LinearInterpolator LIN = new LinearInterpolator();//不停顿
        rotate.setInterpolator(LIN);
        loadIv.startAnimation(rotate);
    }

    public void stopLoadImage() {
        loadIv.clearAnimation();
        loadIv.setVisibility(View.GONE);
    }

    /**
     * Differs from setBtnCanClick in that it leaves the spinner alone and keeps the submit label
     * in both states. Only alpha and clickability change.
     */
    public void resetBtnState(boolean isClick) {
        if (isClick) {
            Drawable d = btn.getBackground().mutate();
            d.setAlpha(255);
            btn.setBackgroundDrawable(d);
            btntxtTv.setText("提交");
        } else {
            Drawable d = btn.getBackground().mutate();
            d.setAlpha(80);
            btn.setBackgroundDrawable(d);
            btntxtTv.setText("提交");
        }
        btn.setClickable(isClick);
    }

    /**
     * 登陆请求
     */
    private void requestLogin(int from, String credential, String oauthId, String unionId) {
        // The phone number goes in as oauth_id and the code as credential, and unionid is empty
        // for this login path. uid and dev come from the stored user info.
        HashMap<String, String> paramsData = new HashMap<>();
        paramsData.put("type", "phone");
        paramsData.put("oauth_id", oauthId);
        paramsData.put("unionid", unionId);
        paramsData.put("credential", credential);
        paramsData.put("uid", UserInfoSaveUtils.getInstance().getUid());
        paramsData.put("dev", UserInfoSaveUtils.getInstance().getDev());

        getPresenter().requestLogin(paramsData);
    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        // The current uid is saved as olduid before the returned uid replaces it in storage and in
        // the in-memory singleton.
        UserInfoSaveUtils.saveInfo("olduid", UserInfoSaveUtils.getInstance().getUid());
        UserInfoSaveUtils.saveBaseInfo(userInfoBean.getUid(), UserInfoSaveUtils.getInstance().getDev());
        UserInfoSaveUtils.getInstance().setmUid(userInfoBean.getUid());
        UserInfoSaveUtils.getInstance().setmToken(userInfoBean.getToken());
        UserInfoSaveUtils.saveInfoBean(userInfoBean);
        UserInfoSaveUtils.saveInfo("token", userInfoBean.getToken());
        // finish() only schedules the activity's destruction, so the toast, events and page
        // launches below still run.
        finish();
        LoginResultEvent loginResultEvent = new LoginResultEvent();
        loginResultEvent.setType(7);
        BaseApplication.getInstance().showToast("登录成功");
        EventBus.getDefault().post(new LoginStateEvent(1));
        EventBus.getDefault().post(loginResultEvent);
        openH5PageAndFinish();
        EventBus.getDefault().post(new UserStateEvent(10));
        AppEventHttpUtils.eventUid(userInfoBean.getUid());
        // Only loginType 2, which comes from the "mytag" extra, posts the invitation event.
        if (loginType == 2) {
            EventBus.getDefault().post(new InvitationEvent());
        }
        // Whatever the loginType, a second web page opens whenever ComStateUtils.isShowInvitation
        // returns true.
        if (ComStateUtils.isShowInvitation()) {
            IntentUtils.gotoH5Page(this, 15, null);
        }
    }


    /**
     * Requests focus on the code field now. After 200 ms it hands FocusInputTask to the UI thread.
     */
    public void focusInputDelayed(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 200 ms delay gives the view time to take focus before FocusInputTask runs on the
        // main thread; a new Timer is created on each call.
        final Timer timer = new Timer();
        final FocusInputTask task = new FocusInputTask(this, editText);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // A TimerTask runs on the Timer's own background thread, so the task is posted
                    // to the UI thread. The cancel in finally stops that thread after this single
                    // run.
                    runOnUiThread(task);
                } finally {
                    timer.cancel();
                }
            }
        }, 200);
    }

}
