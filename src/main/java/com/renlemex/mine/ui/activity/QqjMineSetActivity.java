/*
 * Builds the settings screen, routed at "/mine/set", as a list of MineButtonInfo rows shown
 * through MineSettingAdapter, with some rows depending on a remote switch and on login state.
 * initData binds views, builds rows and wires the listeners. A hidden counter on the title toggles
 * the stored "log_tag" flag and reveals the channel, uid and build labels. The activity registers
 * with EventBus in initData and unregisters in onDestroy. A "log_out_success" event drops the last
 * row. Item taps ask the presenter to load store data, and showAppStore, the AppStoreView
 * callback, opens the given URL.
 */
package com.renlemex.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;
import com.renlemex.mine.api.QqjAppStoreApi;
import com.renlemex.mine.precenter.SetPrecenter;

import app.model.RequestParams;
import app.util.DeviceInfoUtils;
import app.mine.adapter.MineSettingAdapter;
import mine.listener.OnItemClickListener;
import app.mine.model.MineButtonInfo;
import app.mine.mvp.AppStoreView;
import app.update.AppFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/set")
@CreatePresenter(SetPrecenter.class)
public class QqjMineSetActivity extends BaseAppActivity<AppStoreView, SetPrecenter>
        implements AppStoreView {
    public RecyclerView recyclerView;
    public MineSettingAdapter adapter;
    public ArrayList<MineButtonInfo> items;
    public TextView channelText;
    public TextView updateTimeText;
    public CommonTitleView titleView;
    /**
     * Counts title taps for the hidden toggle and is never reset, so the toggle fires only on the
     * twelfth tap.
     */
    public int clickCount = 0;

    @Override
    public Class getActivityClass() {
        return QqjMineSetActivity.class;
    }

    /**
     * Assigns a fresh list each call, so it must run before the adapter is built from items. Rows
     * built with a type only, 7 here, carry no label.
     */
    public final void buildItems() {
        items = new ArrayList<>();
        items.add(new MineButtonInfo(11, "基本信息", ""));
        items.add(new MineButtonInfo(10, "ID", UserInfoHelper.getInstance().getUid(this)));
        items.add(new MineButtonInfo(8, "账号与安全", ""));
        items.add(new MineButtonInfo(7));
        items.add(new MineButtonInfo(1, "清除缓存", ""));
        items.add(new MineButtonInfo(12, "推送通知", ""));
        items.add(new MineButtonInfo(7));
        // When getCkSw returns 1 the rating row is left out, shifting every later row up by one
        // position.
        if (QqjInitInfoHelper.getInstance().getCkSw(QqjMineSetActivity.this) != 1) {
            items.add(new MineButtonInfo(2, "去评分", ""));
        }
        items.add(new MineButtonInfo(3, "用户协议", ""));
        items.add(new MineButtonInfo(4, "隐私政策", ""));
        items.add(new MineButtonInfo(9, "注销账号", ""));
        items.add(new MineButtonInfo(5, "关于我们", "检查更新 " + DeviceInfoUtils.getVersionName(this)));
        items.add(new MineButtonInfo(7));
        // The logout row is added last and only for a logged-in user; onQqjBaseEvent removes the
        // last element on that basis.
        if (UserInfoHelper.getInstance().isLogin(QqjMineSetActivity.this)) {
            items.add(new MineButtonInfo(6, "退出登录", ""));
        }
    }

    /**
     * All four views are looked up here; bindViews must run before initData touches any of them.
     */
    public final void bindViews() {
        recyclerView = findViewById(R.id.set_rv);
        titleView = findViewById(R.id.view_qqj_mine_set_title);
        channelText = findViewById(R.id.set_channel_tv);
        updateTimeText = findViewById(R.id.update_tag_time_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the log-out event is only received while
        // this activity exists.
        EventBus.getDefault().register(this);
        bindViews();
        buildItems();
        titleView.setTitle("设置");
        adapter = new MineSettingAdapter(QqjMineSetActivity.this, items);
        adapter.setHasStableIds(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Tapping the title 12 times toggles developer mode
        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ++clickCount;
                if (clickCount == 12) {
                    // Flips the flag: if isLogEnabled reports true, 0 is saved; otherwise 1 is
                    // saved.
                    if (AppFlags.isLogEnabled(QqjMineSetActivity.this)) {
                        AppReadFiled.getInstance().saveInt(QqjMineSetActivity.this, "log_tag", 0);
                    } else {
                        AppReadFiled.getInstance().saveInt(QqjMineSetActivity.this, "log_tag", 1);
                    }
                    updateTimeText.setVisibility(View.VISIBLE);
                    channelText.setVisibility(View.VISIBLE);
                    channelText.setText(DeviceInfoUtils.getChannel(QqjMineSetActivity.this) + "    uid=" + UserInfoHelper.getInstance().getUid(QqjMineSetActivity.this));
                    ToastUtils.getInstance().show(QqjMineSetActivity.this, "设置开发模式成功");
                }
            }
        });

        // Reveals the labels on open when the flag is already set, without any title taps.
        if (AppFlags.isLogEnabled(this)) {
            channelText.setVisibility(View.VISIBLE);
            channelText.setText(DeviceInfoUtils.getChannel(QqjMineSetActivity.this) + "    uid=" + UserInfoHelper.getInstance().getUid(QqjMineSetActivity.this));
            updateTimeText.setVisibility(View.VISIBLE);
        }
        // The build label text is always set; only its visibility decides whether it is seen.
        updateTimeText.setText("Build：2021-10-21 21:15");
        channelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Every row click, whatever its position, triggers the same store lookup, because the
        // position argument is ignored.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().loadAppStore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against onResume running before initData has created the adapter.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams event) {
        if (event != null) {
            if ("log_out_success".equals(event.url)) {
                // Relies on buildItems always adding several rows, so the list is never empty
                // here, and on the logout row being last.
                items.remove(items.size() - 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showAppStore(QqjAppStoreApi.Data data) {
        // ACTION_VIEW lets the system choose an app, such as a browser or store app, to handle the
        // URL from the store response.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(data.url));
        startActivity(intent);
    }
}
