/*
 * Shows the user's basic profile (avatar, nickname and sex) as a list. initData registers with
 * EventBus, builds the list view and loads the profile. The loaded profile is turned into rows in
 * infoItems, which the adapter shares. Whenever a RequestParams event with url "mine_update_info"
 * arrives, such as the one posted after an avatar is saved, the profile is loaded again and the
 * rows are rebuilt.
 */
package com.renlemex.mine.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;

import d.k.b.callback.ActionCallback;
import app.model.RequestParams;
import e.n.e.mine.InfoAdapter;
import app.lib.mine.bean.InfoItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QqjMineInfoActivity extends BaseAppActivity {
    public UserInfoBean userInfo;
    public ArrayList<InfoItem> infoItems = new ArrayList<>();
    public InfoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_user_info_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy. onQqjBaseEvent receives events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        initViews();
        loadUserInfo();

    }

    public final void initViews() {
        CommonTitleView commonTitleView = findViewById(R.id.view_qqj_mine_info_title);
        commonTitleView.setTitle("基本信息");

        RecyclerView recyclerView = findViewById(R.id.rv_info_qqj_mine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InfoAdapter(this, infoItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Class getActivityClass() {
        return QqjMineInfoActivity.class;
    }

    public final void loadUserInfo() {
        showLoadDialog("信息更新中");
        QqjApiHelper.getInstance().getUserInfo(this, new ActionCallback() {

            @Override
            public void onStart() {
                dismissLoadDialog();
                // The rows are built from the bean held by UserInfoHelper, not from data passed to
                // the callback. On failure nothing is rebuilt, so the previous rows stay.
                userInfo = UserInfoHelper.getInstance().getInfoBean(QqjMineInfoActivity.this);

                buildInfoItems();
            }

            @Override
            public void onFail(String error) {
                dismissLoadDialog();

            }
        });

    }

    public final void buildInfoItems() {
        // Clearing first means a reload replaces the rows instead of appending a second set.
        infoItems.clear();
        infoItems.add(new InfoItem(1, "头像", userInfo.getAvatar()));
        infoItems.add(new InfoItem(2, "昵称", userInfo.getNick_name()));
        // A sex value of 1 shows 男; any other value, including 0, shows 女.
        if (userInfo.getSex() == 1) {
            infoItems.add(new InfoItem(2, "性别", "男"));
        } else {
            infoItems.add(new InfoItem(2, "性别", "女"));
        }


        adapter.notifyDataSetChanged();
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so loadUserInfo can show its dialog
     * and refresh the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams event) {
        if (event != null) {
            if ("mine_update_info".equals(event.url)) {
                loadUserInfo();
            }
        }
    }
}
