/*
 * Settings screen that builds a list of UserSetBean rows for UserSetAdapter, shows a channel and
 * uid line when a stored flag allows it, and reacts to EventBus messages. init registers with
 * EventBus and onDestroy unregisters, so messages arrive only between the two. A
 * "refresh_Layout_Button" message drops the last row. A "go_market" message asks SetPrecenter to
 * loadSettings, and showMarket, the SetContract.View callback, opens the URL it is given. count is
 * shared with the click listeners through the static accessors.
 */
package com.pelsavo.novel.ui.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlemex.base.factory.CreatePresenter;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.app.BaseMvpActivity;
import com.pelsavo.novel.bean.user.MarketBean;
import com.pelsavo.novel.bean.user.UserSetBean;
import com.pelsavo.novel.precenter.user.SetPrecenter;
import com.pelsavo.novel.utils.user.CommonSystemUtils;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.pelsavo.novel.view.user.SetContract;

import app.novel.main.event.MessageEvent;
import shared.novel.app.ui.user.activity.ChannelClickListener;
import shared.novel.app.ui.user.activity.SetTextClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 设置
 */
@CreatePresenter(SetPrecenter.class)
public class SetActivity extends BaseMvpActivity<SetContract.View, SetPrecenter> implements SetContract.View, View.OnClickListener {

    @BindView(R.id.set_back_img)
    public ImageView mSetBackImg;
    @BindView(R.id.set_rv)
    public RecyclerView mSetRv;
    @BindView(R.id.set_tv)
    public TextView setTv;
    @BindView(R.id.set_channel_tv)
    public TextView channelTv;
    @BindView(R.id.update_tag_time_tv)
    public TextView timeTv;
    public ArrayList<UserSetBean> mDatas;
    public UserSetAdapter mAdapter;
    /**
     * Starts at 0 and is changed here only through incrementCount; nothing here resets it.
     */
    public int count = 0;

    // Accessors used by the click listeners
    public static int getCount(SetActivity activity) {
        return activity.count;
    }

    /**
     * Pre-increments, so the first call returns 1 and the next returns 2.
     */
    public static int incrementCount(SetActivity activity) {
        return ++activity.count;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Rows are appended in display order; the single-argument type-7 entries carry no label or
     * value.
     */
    private void initData() {
        mDatas = new ArrayList<>();
        mDatas.add(new UserSetBean(10, "ID", UserInfoSaveUtils.getInstance().getUid()));
        mDatas.add(new UserSetBean(8, "账号与安全", ""));
        mDatas.add(new UserSetBean(7));
        mDatas.add(new UserSetBean(1, "清除缓存", ""));
        mDatas.add(new UserSetBean(7));
        mDatas.add(new UserSetBean(2, "去评分", ""));
        mDatas.add(new UserSetBean(3, "用户协议", ""));
        mDatas.add(new UserSetBean(4, "隐私政策", ""));
        mDatas.add(new UserSetBean(9, "注销账号", ""));
        mDatas.add(new UserSetBean(5, "关于我们", "检查更新 " + CommonSystemUtils.getVersionName()));
        mDatas.add(new UserSetBean(7));
        // The logout row exists only for a logged-in user, and it is then the last entry in the
        // list.
        if (UserInfoSaveUtils.getInstance().isLogin()) {
            mDatas.add(new UserSetBean(6, "退出登录", ""));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mSetBackImg.setOnClickListener(this);
        initData();
        mAdapter = new UserSetAdapter(this, mDatas);
        mAdapter.setHasStableIds(true);
        mSetRv.setLayoutManager(new LinearLayoutManager(this));
        mSetRv.setAdapter(mAdapter);

        setTv.setOnClickListener(new SetTextClickListener(this));

        // The channel and time lines become visible only when the stored "advisi" tag equals 2;
        // otherwise they keep the visibility set by the layout.
        if(SystemSaveUtils.getInstance().getIntTag("advisi") == 2) {
            channelTv.setVisibility(View.VISIBLE);
            // The text is the sid, four spaces, then "uid=" and the stored uid.
            channelTv.setText(CommonSystemUtils.getSid() + "    uid=" + UserInfoSaveUtils.getInstance().getUid());

            timeTv.setVisibility(View.VISIBLE);
        }
        // The build label is set even while timeTv stays hidden, so it shows whenever the flag
        // makes the view visible.
        timeTv.setText("Build：2021-06-11 16:24");
        // The listener is attached whether or not channelTv was made visible.
        channelTv.setOnClickListener(new ChannelClickListener(this));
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
        EventBus.getDefault().unregister(this);
    }

    //刷新页面---按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        if (event != null) {
            if (event.getName().equals("refresh_Layout_Button")) {
                // Removes the final entry (the logout row when initData ran for a logged-in user)
                // and redraws the whole list.
                mDatas.remove(mDatas.size() - 1);
                mAdapter.notifyDataSetChanged();
            }

            if (event.getName().equals("go_market")) {
                getPresenter().loadSettings();
            }
        }
    }

    @Override
    public void showMarket(MarketBean entity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The URL from the presenter's MarketBean is opened by whatever app handles ACTION_VIEW
        // for it.
        intent.setData(Uri.parse(entity.getUrl()));
        startActivity(intent);
    }
}
