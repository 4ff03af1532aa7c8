/*
 * Runs a phone verification-code login screen. launch passes the phone number as an extra, and
 * initData closes the screen at once if it is empty; otherwise it binds views, requests a code and
 * keeps submit disabled until four characters are typed. Submitting requires the agreement
 * checkbox or agreement in a dialog, then asks the presenter to log in, and the LoginView
 * callbacks below update the screen. showLoginError starts a worker thread that counts down on the
 * get-code button through a handler holding only a weak reference, and onDestroy stops that
 * countdown.
 */
package com.renlemex.login.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.http.BaseRequestParams;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.login.R;
import com.renlemex.login.api.QqjLoginApi;
import com.renlemex.login.api.QqjLoginPhoneCodeApi;
import com.renlemex.login.presenter.QqjLoginCodePresenter;
import com.renlemex.login.widget.QqjLoginCodeEditText;

import dialog.agreement.AgreementDialog;
import app.model.RequestParams;
import app.util.ApiUrls;
import app.util.DeviceInfoUtils;
import app.util.EventReporter;
import login.contract.LoginView;
import e.n.d.translate.TranslateDialog;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Phone verification-code login.
 */
@CreatePresenter(QqjLoginCodePresenter.class)
public class QqjCodeLoginAppActivity extends BaseAppActivity<LoginView, QqjLoginCodePresenter>
        implements View.OnClickListener, LoginView {

    public String phone;
    /**
     * Filled only when the code input reports completion, and sent as the login credential.
     */
    public String verifyCode;
    /**
     * Shared with the worker thread, hence volatile; the loop runs only while this is true, and it
     * is cleared by the handler at zero and by onDestroy.
     */
    public volatile boolean countingDown = true;
    /**
     * Next value the worker sends; reset to 60 in showLoginError and decremented once per second,
     * so it goes 60, 59, down to 0.
     */
    public volatile int secondsLeft = 60;
    /**
     * Only the thread stored here keeps looping; storing a new one makes any older thread exit at
     * its next check.
     */
    private volatile CountdownThread countdownThread;

    public QqjLoginCodeEditText codeEditText;
    public TextView getCodeButton;
    public ImageView loadImage;
    public LinearLayout submitLayout;
    public TextView submitView;
    public TextView phoneNumView;
    public CheckBox agreementCheckBox;
    public TextView errorMsgView;
    public TextView contactServiceView;
    public TextView userAgreementView;
    public TextView privacyPolicyView;
    /**
     * Created in bindPhoneAndListeners and set to null in onDestroy, which the worker checks to
     * stop.
     */
    public CountdownHandler countdownHandler;

    /**
     * Static with a weak reference so pending messages don't hold the activity after it closes;
     * arg1 of each message holds the seconds left.
     */
    public static class CountdownHandler extends Handler {
        public final WeakReference<QqjCodeLoginAppActivity> activityRef;

        public CountdownHandler(QqjCodeLoginAppActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QqjCodeLoginAppActivity activity = activityRef.get();
            // At zero, or below if one more tick was sent before the flag cleared, the countdown
            // ends: clearing countingDown stops the worker loop, and the button becomes clickable
            // again with its retry label.
            if (msg.arg1 <= 0) {
                activity.countingDown = false;
                activity.getCodeButton.setBackgroundResource(R.drawable.qqj_gradients_yellow_btn_shape_22);
                activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.ffffff));
                activity.getCodeButton.setClickable(true);
                activity.getCodeButton.setText("重新获取");
            } else {
                // For example arg1 of 59 shows 59s后重新获取.
                activity.getCodeButton.setText(msg.arg1 + "s后重新获取");
            }
        }
    }

    public class CountdownThread extends Thread {
        @Override
        public void run() {
            super.run();
            // This loop runs on a worker thread and keeps ticking until countingDown is cleared,
            // either by the handler at zero or by onDestroy, or until a newer thread replaces it,
            // so two threads never count down together.
            while (countingDown && countdownThread == this) {
                try {
                    // UI changes go through the handler because this thread is not the main
                    // thread. Each message carries the value it was sent for.
                    CountdownHandler handler = countdownHandler;
                    if (handler == null) {
                        break;
                    }
                    // Sends the value, then decrements: from 60, messages 60 down to 0 arrive
                    // about a second apart, and the 0 message clears countingDown.
                    handler.obtainMessage(1, secondsLeft, 0).sendToTarget();
                    secondsLeft--;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts that sleep short; the loop goes on while its
                    // conditions hold.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.qqj_login_activity_phone_code_layout;
    }

    @Override
    public Class getActivityClass() {
        return QqjCodeLoginAppActivity.class;
    }

    /**
     * Entry point for this screen; the phone extra must be non-empty or initData closes the
     * activity.
     */
    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, QqjCodeLoginAppActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        // Without a number there is nothing to send a code to, so the screen closes before any
        // view is bound.
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }
        bindViews();
        bindPhoneAndListeners();
    }

    public final void bindViews() {
        phoneNumView = findViewById(R.id.qqj_login_tv_phone_num);
        errorMsgView = findViewById(R.id.qqj_login_tv_error_msg);
        contactServiceView = findViewById(R.id.qqj_login_tv_contact_service);
        agreementCheckBox = findViewById(R.id.qqj_login_checkbox);
        agreementCheckBox.setChecked(true);
        codeEditText = findViewById(R.id.qqj_login_et_input_code);
        getCodeButton = findViewById(R.id.qqj_login_tv_get_code);
        submitLayout = findViewById(R.id.qqj_login_lay_phone_post);
        submitView = findViewById(R.id.qqj_login_tv_post);
        userAgreementView = findViewById(R.id.qqj_login_tv_yh_xy);
        privacyPolicyView = findViewById(R.id.qqj_login_tv_ys_zc);
        loadImage = findViewById(R.id.qqj_login_iv_load);
        findViewById(R.id.qqj_login_iv_code_back).setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        contactServiceView.setOnClickListener(this);
    }

    public final void bindPhoneAndListeners() {
        loadImage.setVisibility(View.GONE);
        errorMsgView.setVisibility(View.GONE);
        // A code is requested as soon as the screen opens, without a tap.
        requestVerifyCode(phone);
        setSubmitEnabled(false);
        setupSubmitTouchListener();
        // This masks the middle of the number, for example 13812345678 becomes 13****5678. It
        // throws if phone is shorter than 7 characters, since only emptiness is checked before it.
        phoneNumView.setText("已发送至 " + phone.substring(0, 2) + "****" + phone.substring(7));
        // Must exist before showLoginError starts a worker, which otherwise stops at once on its
        // null check.
        countdownHandler = new CountdownHandler(this);
        codeEditText.setOnInputListener(new QqjLoginCodeEditText.InputListener() {
            @Override
            public void onCodeTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void onCodeComplete(String text) {
                // Only complete input sets this; partial edits leave the previous value in place.
                verifyCode = text;
            }
        });
        codeEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Submit is enabled only at exactly four characters; for example 3 or 5 characters
                // keep it dimmed and unclickable.
                if (!TextUtils.isEmpty(text) && text.length() == 4) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });
    }

    public final void setupSubmitTouchListener() {
        submitLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // mutate() gives this view its own drawable state so the alpha change does
                        // not spread to other views sharing the resource. Down dims to 80 of 255;
                        // up or cancel restores full opacity.
                        Drawable downBg = submitLayout.getBackground().mutate();
                        downBg.setAlpha(80);
                        submitLayout.setBackgroundDrawable(downBg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Drawable upBg = submitLayout.getBackground().mutate();
                        upBg.setAlpha(255);
                        submitLayout.setBackgroundDrawable(upBg);
                        break;
                    default:
                        break;
                }
                // Returning false lets the click listener still receive the tap.
                return false;
            }
        });
    }

    /**
     * Both branches keep the same label; only opacity (255 or 80) and clickability differ.
     */
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            Drawable bg = submitLayout.getBackground().mutate();
            bg.setAlpha(255);
            submitLayout.setBackgroundDrawable(bg);
            submitView.setText("提交");
        } else {
            Drawable bg = submitLayout.getBackground().mutate();
            bg.setAlpha(80);
            submitLayout.setBackgroundDrawable(bg);
            submitView.setText("提交");
        }
        submitLayout.setClickable(enabled);
    }

    // LoginView callbacks
    @Override
    public void showUserData(QqjLoginApi.Data data) {
        // The current uid is stored as the old uid before saveUid overwrites it.
        UserInfoHelper.getInstance().saveOldUid(this, UserInfoHelper.getInstance().getUid(this));
        UserInfoHelper.getInstance().saveUid(this, data.uid);
        UserInfoHelper.getInstance().saveToken(this, data.token);
        UserInfoHelper.getInstance().saveInfoObj(this, data);
        ToastUtils.getInstance().show(this, "登录成功");
        EventReporter.validateUid(this, data.uid);
        // Subscribers to the default bus receive these two events; the activity finishes before
        // the optional web page opens.
        EventBus.getDefault().post(new RequestParams("login_page_close"));
        EventBus.getDefault().post(new RequestParams("login_success"));
        finish();
        EventReporter.validateUid(this, data.uid);

        if (shouldOpenWebAfterLogin()) {
            // Builds the invite page URL from the H5 base URL, the invite path and the encoded
            // parameters with openType 2, then opens it as page type 3.
            HashMap urlParams = new HashMap<>();
            urlParams.put("openType", "2");
            String inviteUrl = QqjInitInfoHelper.getInstance().getH5BaseUrl(this)
                    + ApiUrls.inviteCodePagePath + "?"
                    + BaseRequestParams.getEntityStr(this, urlParams);
            RouteHelper.jumpWebPage(3, inviteUrl);
        }
    }

    // True only once: on the first login when the fourth channel segment is "10"
    public final boolean shouldOpenWebAfterLogin() {
        try {
            // The flag is written before the channel is checked, so after the first call this
            // returns false whatever the channel is. For example channel a.b.c.10 splits into four
            // parts with index 3 equal to 10 and returns true; a channel with fewer than four
            // parts throws, which is caught and returns false.
            if (AppReadFiled.getInstance().getInt(this, "yaoQTag") == 2) {
                return false;
            }
            AppReadFiled.getInstance().saveInt(this, "yaoQTag", 2);
            return DeviceInfoUtils.getChannel(this).split("\\.")[3].equals("10");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // The message stays visible until requestVerifyCode hides it.
        errorMsgView.setText(error);
        errorMsgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void complete() {
        super.complete();
        dismissLoadDialog();
        // restore the submit button state after the request finishes
        QqjLoginCodeEditText editText = codeEditText;
        if (editText != null) {
            // With no code typed the submit stays disabled; otherwise setLoading(true) stops the
            // spinner and restores the clickable 提交 state that setLoading(false) replaced.
            if (TextUtils.isEmpty(editText.getEdText())) {
                setSubmitEnabled(false);
            } else {
                setLoading(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qqj_login_iv_code_back) {
            finish();
        } else if (v.getId() == R.id.qqj_login_tv_contact_service) {
            // Copies the service number from the init info to the clipboard and shows a dialog;
            // confirming tries to open the app whose package is named below.
            final TranslateDialog translateDialog = new TranslateDialog(this);
            translateDialog.show();
            copyToClipboard(QqjInitInfoHelper.getInstance().getInitInfoBean(this).getKfqq());
            translateDialog.showDescription("QQ号已复制成功");
            translateDialog.callback = new TranslateDialog.ConfirmCallback() {
                @Override
                public void callback() {
                    // If ApkUtils.installApk returns true for that package, the app is started;
                    // otherwise a toast asks the user to install it.
                    if (ApkUtils.installApk(QqjCodeLoginAppActivity.this, "com.tencent.mobileqq")) {
                        ApkUtils.startApp(QqjCodeLoginAppActivity.this, "com.tencent.mobileqq");
                    } else {
                        ToastUtils.getInstance().show(QqjCodeLoginAppActivity.this, "请安装QQ客户端");
                    }
                }
            };
        } else if (v.getId() == R.id.qqj_login_tv_get_code) {
            requestVerifyCode(phone);
        } else if (v.getId() == R.id.qqj_login_tv_yh_xy) {
            // The first argument picks which page RouteHelper opens; 1 and 2 here pass an empty
            // URL.
            RouteHelper.jumpWebPage(1, "");
        } else if (v.getId() == R.id.qqj_login_tv_ys_zc) {
            RouteHelper.jumpWebPage(2, "");
        } else if (v.getId() == R.id.qqj_login_lay_phone_post) {
            // An unchecked agreement defers login to the dialog: onAgree logs in the same way as a
            // checked box, and onDisagree does nothing, leaving the checkbox unchanged.
            if (!agreementCheckBox.isChecked()) {
                AgreementDialog agreementDialog = new AgreementDialog(this, R.style.base_dialog);
                agreementDialog.show();
                agreementDialog.setListener(new AgreementDialog.AgreementListener() {
                    @Override
                    public void onAgree() {
                        setLoading(false);
                        loginWithCredential(1, verifyCode, phone, "");
                    }

                    @Override
                    public void onDisagree() {}
                });
            } else {
                // setLoading(false) dims the button, starts the spinner, shows 登录中… and makes it
                // unclickable until complete runs.
                setLoading(false);
                loginWithCredential(1, verifyCode, phone, "");
            }
        }
    }

    public final void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label and carries only the plain text.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public final void requestVerifyCode(String phone) {
        // The loading dialog shown here is hidden in complete().
        showLoadDialog("正在获取验证码...");
        QqjLoginPhoneCodeApi.Params params = new QqjLoginPhoneCodeApi.Params();
        params.phone = phone;
        getPresenter().sendPhoneCode(params);
        errorMsgView.setVisibility(View.GONE);
    }

    /**
     * The call sites pass the code as credential and the phone number as oauth_id; type is always
     * sent as phone, with the stored uid and dev alongside.
     */
    public final void loginWithCredential(int type, String credential, String oauth_id, String unionid) {
        QqjLoginApi.Params params = new QqjLoginApi.Params();
        params.type = "phone";
        params.oauth_id = oauth_id;
        params.unionid = unionid;
        params.credential = credential;
        params.uid = UserInfoHelper.getInstance().getUid(this);
        params.dev = UserInfoHelper.getInstance().getDev(this);
        getPresenter().login(params);
    }

    @Override
    public void showLoginError() {
        getCodeButton.setBackgroundResource(R.drawable.qqj_gradients_yellow_btn_shape_22);
        getCodeButton.setTextColor(getResources().getColor(R.color.ffffff));
        // The button gets its active style but stays unclickable until the handler sees zero.
        getCodeButton.setClickable(false);
        // countingDown must be true before the new thread starts, or its loop would end at once
        // after an earlier countdown cleared it. Assigning countdownThread before start also makes
        // any older thread exit.
        countingDown = true;
        // Moves focus to the code input and opens the keyboard after a short delay.
        focusInput(codeEditText.getEditCodeNum());
        secondsLeft = 60;
        CountdownThread thread = new CountdownThread();
        countdownThread = thread;
        thread.start();
    }

    public void startLoadingAnimation() {
        // Clearing first avoids running two rotations on the same view; the linear interpolator
        // keeps the spin at a steady speed.
        loadImage.clearAnimation();
        loadImage.setImageResource(R.drawable.qqj_login_ic_load);
        loadImage.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.qqj_sdk_rotate_anim);
        rotate.setInterpolator(new LinearInterpolator());
        loadImage.startAnimation(rotate);
    }

    public void stopLoadingAnimation() {
        loadImage.clearAnimation();
        loadImage.setVisibility(View.GONE);
    }

    /**
     * true restores the idle state (full opacity, no spinner, 提交, clickable); false shows the busy
     * state, dimmed and unclickable.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            Drawable bg = submitLayout.getBackground().mutate();
            bg.setAlpha(255);
            submitLayout.setBackgroundDrawable(bg);
            stopLoadingAnimation();
            submitView.setText("提交");
        } else {
            Drawable bg = submitLayout.getBackground().mutate();
            bg.setAlpha(80);
            submitLayout.setBackgroundDrawable(bg);
            startLoadingAnimation();
            submitView.setText("登录中…");
        }
        submitLayout.setClickable(loading);
    }

    public void focusInput(final EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        // The keyboard is requested after a 200 ms delay, giving the focus change time to settle.
        // The TimerTask runs off the main thread, so it hands the EditText work to the main thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
                        input.setSelection(input.getText().length());
                    }
                });
                // Cancelling after the one run lets the timer's background thread end.
                timer.cancel();
            }
        }, 200L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // A null token removes every pending message and callback, so no tick reaches the
            // views after destroy; nulling the field and clearing countingDown both make the
            // worker loop exit.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        countingDown = false;
    }
}
