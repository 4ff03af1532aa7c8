/*
 * Shows the account-deletion notice and starts deletion when its button is tapped. A user with a
 * stored phone is sent to QqjMineBindPhoneActivity in TYPE_LOGOUT mode to confirm with an SMS
 * code. A user without a phone is asked to confirm in a dialog; QqjLogoutApi is then called, the
 * user is logged out through QqjApiHelper, and QqjMineLogoutSuccessActivity opens. If no user info
 * is stored, the tap does nothing.
 */
package com.renlemex.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;
import com.renlemex.mine.api.QqjLogoutApi;

import d.k.b.callback.ResultCallback;
import d.k.b.callback.DataCallback;
import dialog.common.GeneralDialog;

import java.util.ArrayList;

public class QqjMineLogOutAgreementActivity extends BaseAppActivity  {
    private ArrayList<View> agreements = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_loginout_aggreement_layout;
    }

    public final void setupLogoutButton() {
        CommonTitleView commonTitleView = findViewById(R.id.view_title_qqj_mine_logout);
        commonTitleView.setTitle("申请注销账号");

        findViewById(R.id.btn_qqj_mine_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user info is read at tap time, so a phone bound after this screen opened is
                // taken into account.
                UserInfoBean userInfo = UserInfoHelper.getInstance().getInfoBean(QqjMineLogOutAgreementActivity.this);
                if (userInfo != null) {
                    // With a phone, deletion requires an SMS code, so this screen closes and the
                    // code screen carries the rest of the flow.
                    if (!TextUtils.isEmpty(userInfo.getPhone())) {
                        finish();
                        QqjMineBindPhoneActivity.launch(QqjMineLogOutAgreementActivity.this, QqjMineBindPhoneActivity.TYPE_LOGOUT);
                    } else {

                        // Without a phone there is no code to check, so a confirmation dialog
                        // takes its place. Only the right button continues.
                        GeneralDialog dialog = new GeneralDialog(QqjMineLogOutAgreementActivity.this);
                        dialog.show();
                        dialog.setTitleAndMessage("温馨提示", "是否确定申请注销当前账号？");
                        dialog.setListener(new GeneralDialog.ButtonListener() {
                            @Override
                            public void onRightClick() {

                                BaseApi api = new QqjLogoutApi();
                                // No fields are set on the params object before it is sent.
                                QqjLogoutApi.Params params = new QqjLogoutApi.Params();

                                api.request(QqjMineLogOutAgreementActivity.this, params, new ResultCallback<QqjLogoutApi.Results>() {
                                    @Override
                                    public void onSuccess(QqjLogoutApi.Results model) {
                                        ToastUtils.getInstance().show(QqjMineLogOutAgreementActivity.this, "注销申请成功");
                                        // After the server accepts the request, the user is logged
                                        // out locally, as in
                                        // QqjMineBindPhoneActivity.onLogoutRequested.
                                        showLoadDialog("正在退出登录");
                                        QqjApiHelper.getInstance().loginOut(QqjMineLogOutAgreementActivity.this, new DataCallback() {
                                            @Override
                                            public void onStart() {
                                                // From the onStart callback of loginOut, this screen
                                                // closes and the success screen opens.
                                                finish();
                                                QqjMineLogoutSuccessActivity.launch(QqjMineLogOutAgreementActivity.this);

                                            }

                                            @Override
                                            public void onFail(String error) {
                                                // If the local logout fails, the dialog closes and
                                                // the error is shown, and this screen stays open.
                                                dismissLoadDialog();
                                                ToastUtils.getInstance().show(QqjMineLogOutAgreementActivity.this,error);

                                            }
                                        });

                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        // A rejected deletion request only shows the error. The
                                        // loading dialog has not been opened at this point, so
                                        // there is nothing to dismiss.
                                        ToastUtils.getInstance().show(QqjMineLogOutAgreementActivity.this,error);
                                    }
                                });


                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                    }
                }


            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupLogoutButton();
    }

    @Override
    public Class getActivityClass() {
        return QqjMineLogOutAgreementActivity.class;
    }
}
