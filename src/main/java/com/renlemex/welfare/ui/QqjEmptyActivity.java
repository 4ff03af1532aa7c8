/*
 * Starts an activity with a fixed layout and finishes it once a wx binding result arrives. It
 * registers on the default EventBus in initData and unregisters in onDestroy. Any RequestParams
 * event whose url is bind_wx_success or bind_wx_fail closes it.
 */
package com.renlemex.welfare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.welfare.R;

import app.model.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QqjEmptyActivity extends BaseAppActivity {
    @Override
    public void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
    }

    @Override
    public Class getActivityClass() {
        return QqjEmptyActivity.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qqj_empty;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, QqjEmptyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from holding on to, and delivering events to, a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery means finish() always runs on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams params) {
        // A success and a failure both close the screen. Null events and any other url leave it
        // open.
        if (params != null && ("bind_wx_success".equals(params.url) || "bind_wx_fail".equals(params.url))) {
            SmLog.info("关闭==============QqjEmptyActivity");
            finish();
        }
    }

}
