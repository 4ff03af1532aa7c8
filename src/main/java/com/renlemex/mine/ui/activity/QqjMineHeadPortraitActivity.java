/*
 * Lets the user pick an avatar from a server-provided list and saves the choice to their profile.
 * initViews builds the list, starts loading the avatar strings into avatarList and sets the click
 * listener. Tapping a row sends that entry to QqjUpdateUserInfoApi. On success the screen closes
 * and posts a RequestParams event with "mine_update_info", which QqjMineInfoActivity listens for
 * to reload the user's details.
 */
package com.renlemex.mine.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;
import com.renlemex.mine.api.QqjHeadListApi;
import com.renlemex.mine.api.QqjUpdateUserInfoApi;

import d.k.b.callback.ResultCallback;
import e.n.e.mine.IconListAdapter;
import mine.listener.OnItemClickListener;
import app.model.RequestParams;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class QqjMineHeadPortraitActivity extends BaseAppActivity {
    /**
     * Shared with IconListAdapter by reference, so a clicked position indexes this list directly.
     */
    public ArrayList<String> avatarList = new ArrayList<>();
    public IconListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_head_portrait_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
    }

    public final void initViews() {
        CommonTitleView commonTitleView = findViewById(R.id.view_qqj_mine_head);
        commonTitleView.setTitle("选择头像");

        RecyclerView recyclerView = findViewById(R.id.rv_info_qqj_mine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IconListAdapter(this, avatarList);
        recyclerView.setAdapter(adapter);

        loadAvatarList();
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used as an index into avatarList, which is the list the adapter
                // displays.
                saveAvatar(avatarList.get(position));
            }
        });

    }

    public final void loadAvatarList() {
        showLoading();
        new QqjHeadListApi().request(this, null, new ResultCallback<QqjHeadListApi.Results>() {
            @Override
            public void onSuccess(QqjHeadListApi.Results model) {
                hideLoading();
                // Clearing before adding means each successful load replaces the list rather than
                // appending to it.
                if (adapter != null) {
                    avatarList.clear();
                    avatarList.addAll(model.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
                ToastUtils.getInstance().show(QqjMineHeadPortraitActivity.this,error);
            }
        });
    }

    public final void saveAvatar(String avatar) {
        // The dialog is dismissed in both the success callback and the error callback.
        showLoadDialog("正在保存");
        BaseApi qqjMineApi = new QqjUpdateUserInfoApi();
        QqjUpdateUserInfoApi.Params params = new QqjUpdateUserInfoApi.Params();
        params.avatar = avatar;
        qqjMineApi.request(this, params, new ResultCallback<QqjUpdateUserInfoApi.Results>() {
            @Override
            public void onSuccess(QqjUpdateUserInfoApi.Results model) {
                dismissLoadDialog();
                ToastUtils.getInstance().show(QqjMineHeadPortraitActivity.this, "保存成功");
                finish();
                // The event is posted after finish. QqjMineInfoActivity reloads user info when it
                // receives the event; without this post, that screen keeps showing the old avatar.
                EventBus.getDefault().post(new RequestParams("mine_update_info"));
            }

            @Override
            public void onError(int code, String error) {
                // On error the screen stays open, so another avatar can be chosen.
                ToastUtils.getInstance().show(QqjMineHeadPortraitActivity.this,error);
                dismissLoadDialog();
            }
        });
    }


    @Override
    public Class getActivityClass() {
        return QqjMineHeadPortraitActivity.class;
    }
}
