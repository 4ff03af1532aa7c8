/*
 * Shows an account-security list in a RecyclerView built from three SafeBean rows, the last one
 * carrying the stored phone number in masked form. init binds the views, builds the row list and
 * only then hands it to SafeAdapter, so the activity and the adapter share the same list. Each
 * time the screen resumes it asks QqjApiHelper for user info through SafeUserInfoCallback, which
 * gets at the list and adapter through the static accessors.
 */
package com.pelsavo.novel.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.user.SafeAdapter;
import com.pelsavo.novel.app.BaseMvpActivity;
import com.pelsavo.novel.bean.user.SafeBean;
import com.renlemex.common.QqjApiHelper;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import app.novel.main.event.MessageEvent;
import shared.novel.app.ui.user.activity.SafeUserInfoCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeActivity extends BaseMvpActivity implements View.OnClickListener {
    @BindView(R.id.set_back_img)
    public ImageView mSetBackImg;
    @BindView(R.id.set_rv)
    public RecyclerView mSetRv;
    public ArrayList<SafeBean> mDatas;
    public SafeAdapter mAdapter;

    // Accessors used by the user info callback
    public static ArrayList getDatas(SafeActivity activity) {
        return activity.mDatas;
    }

    public static SafeAdapter getAdapter(SafeActivity activity) {
        return activity.mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe;
    }

    /**
     * Rebuilds mDatas from scratch in a fixed order, so row positions never change: the real-name
     * row, the numeric-only row, then the phone row.
     */
    private void initData() {
        mDatas = new ArrayList<>();
        mDatas.add(new SafeBean(2, "实名认证", ""));
        mDatas.add(new SafeBean(1, 1, 0));
        // A missing info bean or an empty phone gives the phone row an empty value.
        if (UserInfoSaveUtils.getInfoBean() != null && !TextUtils.isEmpty(UserInfoSaveUtils.getInfoBean().getPhone())) {
            String phone = "";
            if (UserInfoSaveUtils.getInfoBean().getPhone().length() == 11) {
                // Only an 11-character phone is masked, keeping the first three and last four
                // characters, so 12345678901 becomes 123****8901; any other length leaves the
                // value empty.
                phone = UserInfoSaveUtils.getInfoBean().getPhone().substring(0, 3) + "****" + UserInfoSaveUtils.getInfoBean().getPhone().substring(7, 11);
            }
            mDatas.add(new SafeBean(3, "绑定手机", phone));
        } else {
            mDatas.add(new SafeBean(3, "绑定手机", ""));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mSetBackImg.setOnClickListener(this);
        initData();
        mAdapter = new SafeAdapter(this, mDatas);
        mAdapter.setHasStableIds(true);
        mSetRv.setLayoutManager(new LinearLayoutManager(this));
        mSetRv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_back_img:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        QqjApiHelper.getInstance().getUserInfo(this, new SafeUserInfoCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
    }
}
