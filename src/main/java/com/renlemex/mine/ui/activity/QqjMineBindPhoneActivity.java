/*
 * Verifies a phone number with an SMS code for one of four flows, chosen by the "type" intent
 * extra: binding a phone, confirming the current phone before a change, entering the new phone, or
 * requesting account deletion. The get-code and submit clicks validate input, pick the real phone
 * and a scene string, and hand off to QqjBindPhonePresenter, which reports back through the
 * BindPhoneView methods. A CountdownTimer locks the get-code view for 60 seconds after a code is
 * sent. The confirm flow ends by relaunching this screen in edit mode, and the deletion flow ends
 * by logging out and opening QqjMineLogoutSuccessActivity.
 */
package com.renlemex.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;
import com.renlemex.mine.precenter.QqjBindPhonePresenter;

import d.k.b.callback.DataCallback;
import app.share.CountdownTimer;
import app.lib.mine.view.BindPhoneView;

@CreatePresenter(QqjBindPhonePresenter.class)
public class QqjMineBindPhoneActivity extends BaseAppActivity<BindPhoneView, QqjBindPhonePresenter> implements BindPhoneView, View.OnClickListener {
    /**
     * Holds one of the TYPE_ constants below. It is read from the intent in initData and defaults
     * to TYPE_BIND when the extra is missing.
     */
    public int type;
    public static int TYPE_BIND = 0x01;
    public static int TYPE_EDIT = 0x02;
    public static int TYPE_CHECK_ORIGIN = 0x03;
    public static int TYPE_LOGOUT = 0X04;//注销
    public EditText codeInput;
    public EditText phoneInput;
    public TextView codeView;
    public TextView postView;
    public TextView phoneLabel;
    public UserInfoBean userInfo;

    public CountdownTimer countDownTimer;
    /**
     * Holds the phone submitted most recently. onPhoneUpdated writes it into the locally stored
     * user info, so it is set before the presenter request is made.
     */
    public String boundPhone = "";

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_bind_phone_layout;
    }

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, QqjMineBindPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    public Class getActivityClass() {
        return QqjMineBindPhoneActivity.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The timer is created before initViews so that initViews can attach its listener.
        countDownTimer = new CountdownTimer();
        type = getIntent().getIntExtra("type", TYPE_BIND);
        userInfo = UserInfoHelper.getInstance().getInfoBean(this);
        initViews();

    }

    public final void initViews() {
        codeInput = findViewById(R.id.ed_code_qqj_bind_phone);
        phoneInput = findViewById(R.id.ed_phone_qqj_bind_phone);
        codeView = findViewById(R.id.tv_get_code_qqj_bind_phone);
        postView = findViewById(R.id.tv_post_qqj_bind_phone);
        phoneLabel = findViewById(R.id.tv_phone_qqj_bind_phone);

        postView.setOnClickListener(this);
        codeView.setOnClickListener(this);
        CommonTitleView commonTitleView = findViewById(R.id.view_qqj_mine_bind_phone);
        if (TYPE_BIND == type) {
            commonTitleView.setTitle("绑定手机");

        } else if (TYPE_CHECK_ORIGIN == type) {
            commonTitleView.setTitle("更换手机号");
            phoneInput.setEnabled(false);
            phoneInput.setFocusable(false);
            // In confirm-current-phone mode the field is read-only and shows the stored number
            // masked. An 11-character value such as 13812345678 becomes 138****5678; any other
            // length is shown unchanged.
            String phone = userInfo.getPhone();
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
            phoneInput.setText(phone);
        } else if (TYPE_EDIT == type) {
            commonTitleView.setTitle("更换手机号");
            phoneLabel.setText("新手机号：");
        } else if (TYPE_LOGOUT == type) {
            commonTitleView.setTitle("申请账号注销");
            phoneLabel.setText("手机号：");
            phoneInput.setEnabled(false);
            phoneInput.setFocusable(false);
            // Uses the same masking as the confirm mode. The masked text is only for display,
            // because the click handlers send userInfo.getPhone() in this mode.
            String phone = userInfo.getPhone();
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
            phoneInput.setText(phone);
        }

        // Both callbacks go through runOnUiThread, so the label changes run on the UI thread
        // whichever thread the timer reports from. onChange shows the remaining seconds, and
        // onFinish makes the view clickable again.
        countDownTimer.setListener(new CountdownTimer.CountdownListener() {
            @Override
            public void onChange(int second) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeView.setText(second + "s后重新获取");
                    }
                });

            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeView.setText("重新获取");
                        codeView.setClickable(true);

                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code_qqj_bind_phone) {
            String phone = phoneInput.getText().toString();
            // This emptiness check reads the input field before the mode is considered. In confirm
            // and deletion modes the field holds the masked number, so the check passes and the
            // stored number is used instead.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.getInstance().show(this, "请输入手机号");
                return;

            }
            showLoadDialog("正在获取验证码");
            // The scene sent with the code request is bind_phone by default, check_origin_phone
            // when confirming the current phone, logout for deletion, and edit_bind_phone for a
            // new phone.
            String scence = "bind_phone";
            if (TYPE_CHECK_ORIGIN == type) {
                phone = userInfo.getPhone();
                scence = "check_origin_phone";
            } else if (TYPE_LOGOUT == type) {
                phone = userInfo.getPhone();
                scence = "logout";
            } else if (TYPE_EDIT == type) {
                scence = "edit_bind_phone";
            }
            getPresenter().sendVerifyCode(phone, scence);
        } else if (v.getId() == R.id.tv_post_qqj_bind_phone) {
            String phone = phoneInput.getText().toString();
            if (TYPE_CHECK_ORIGIN == type || TYPE_LOGOUT == type) {
                phone = userInfo.getPhone();
            }
            String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.getInstance().show(this, "请输入手机号");
                return;
            }
            // A code shorter than 4 characters is rejected here before any request is made; a
            // longer code is sent as typed.
            if (TextUtils.isEmpty(code) || code.length() < 4) {
                ToastUtils.getInstance().show(this, "请输入验证码");
                return;
            }

            boundPhone = phone;


            // Confirming the current phone and deletion each have their own presenter call.
            // Binding and editing share bindPhone, which receives type to tell them apart.
            if (type == TYPE_CHECK_ORIGIN) {
                getPresenter().checkOriginPhone(phone, code);
            } else if (type == TYPE_LOGOUT) {
                getPresenter().applyLogout(phone, code);
            } else {
                getPresenter().bindPhone(phone, code, type);

            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its listener from updating views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    @Override
    public void complete() {
        // The loading dialog opened by the click handlers is closed here after the base class
        // handling.
        super.complete();

        dismissLoadDialog();
    }


    @Override
    public void onCodeSent() {
        // The view stays unclickable until the countdown's onFinish or onCodeCountdownFinished
        // re-enables it, so another code cannot be requested for 60 seconds.
        codeView.setClickable(false);
        ToastUtils.getInstance().show(this, "验证码获取成功，请留意短信！");
        if (countDownTimer != null) {
            countDownTimer.start(60);
        }
    }

    @Override
    public void onCodeCountdownFinished() {
        codeView.setText("重新获取");
        codeView.setClickable(true);
    }

    @Override
    public void onVerifiedGoEdit() {
        // The second step of a phone change runs as a fresh instance in TYPE_EDIT mode, where the
        // field is editable and labelled for the new number.
        finish();
        QqjMineBindPhoneActivity.launch(this, QqjMineBindPhoneActivity.TYPE_EDIT);
    }

    @Override
    public void onPhoneUpdated() {
        // Updating the stored user info means screens that read UserInfoHelper see the new number.
        // If boundPhone is empty, the screen only closes.
        if (!TextUtils.isEmpty(boundPhone)) {
            UserInfoBean userInfoBean = UserInfoHelper.getInstance().getInfoBean(this);
            userInfoBean.setPhone(boundPhone);
            UserInfoHelper.getInstance().saveInfoObj(this, userInfoBean);

        }
        finish();
    }

    @Override
    public void onLogoutRequested() {
        ToastUtils.getInstance().show(this, "注销申请成功");
        showLoadDialog("正在退出登录");
        // The server has accepted the deletion request, so the user is now logged out locally. If
        // logout fails, the loading dialog is dismissed, a toast is shown and the screen stays open.
        QqjApiHelper.getInstance().loginOut(this, new DataCallback() {
            @Override
            public void onStart() {
                // This screen closes first and QqjMineLogoutSuccessActivity opens, so back does
                // not return to the code form.
                finish();
                QqjMineLogoutSuccessActivity.launch(QqjMineBindPhoneActivity.this);

            }

            @Override
            public void onFail(String error) {
                QqjMineBindPhoneActivity.this.dismissLoadDialog();
                ToastUtils.getInstance().show(QqjMineBindPhoneActivity.this,error);

            }
        });
    }
}
