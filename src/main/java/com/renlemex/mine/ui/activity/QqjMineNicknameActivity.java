/*
 * Lets the user change a nickname. The commit button's click handler checks the text field, then
 * saveNickname sends the value through QqjUpdateUserInfoApi while a loading dialog is shown. On
 * success the screen closes and an EventBus event announces the change. On error the server's
 * message is toasted and the screen stays open.
 */
package com.renlemex.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;
import com.renlemex.mine.api.QqjUpdateUserInfoApi;

import d.k.b.callback.ResultCallback;
import app.model.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class QqjMineNicknameActivity extends BaseAppActivity {
    /**
     * Assigned in initViews, which initData calls, and read by the click handler on every press.
     */
    public EditText etNickname;

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_nickname_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        initViews();
    }

    @Override
    public Class getActivityClass() {
        return QqjMineNicknameActivity.class;
    }

    public final void initViews() {
        CommonTitleView titleView = findViewById(R.id.view_title_qqj_mine_nickname);
        titleView.setTitle("昵称");
        etNickname = findViewById(R.id.ed_qqj_mine_nickname);
        TextView btnCommit = findViewById(R.id.btn_qqj_mine_nickname);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickname = etNickname.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.getInstance().show(QqjMineNicknameActivity.this, "请输入昵称");
                    return;
                }
                // Blank input and anything under three characters (for example "ab", length 2)
                // toast a prompt and return without a request; "abc" passes.
                if (nickname.length() < 3) {
                    ToastUtils.getInstance().show(QqjMineNicknameActivity.this, "昵称长度不能少于5");
                    return;
                }
                saveNickname(nickname);
            }
        });
    }

    /**
     * Expects text already validated by the click handler; the loading dialog opened here is
     * dismissed in both callbacks.
     */
    public final void saveNickname(String nickName) {
        showLoadDialog("正在保存");
        BaseApi api = new QqjUpdateUserInfoApi();
        QqjUpdateUserInfoApi.Params params = new QqjUpdateUserInfoApi.Params();
        params.nick_name = nickName;
        api.request(this, params, new ResultCallback<QqjUpdateUserInfoApi.Results>() {
            @Override
            public void onSuccess(QqjUpdateUserInfoApi.Results results) {
                dismissLoadDialog();
                ToastUtils.getInstance().show(QqjMineNicknameActivity.this, "保存成功");
                finish();
                // Posted on the default EventBus so any subscriber can reload user info; it is
                // sent after finish() has begun closing this activity.
                EventBus.getDefault().post(new RequestParams("mine_update_info"));
            }

            @Override
            public void onError(int errCode, String msg) {
                // The activity is left open so the user can edit and retry.
                ToastUtils.getInstance().show(QqjMineNicknameActivity.this, msg);
                dismissLoadDialog();
            }
        });
    }

}
