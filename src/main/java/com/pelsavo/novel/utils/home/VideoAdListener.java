/*
 * Receives rewarded-video events and carries the helper, context, action type and sign date that
 * the follow-up action needs. On show it calls PlayAppHelper.gotoVideo, and on each progress
 * report it posts a RewardOrRepairTask to the UI thread. Errors toast the numeric code, and the
 * remaining events do nothing.
 */
package com.pelsavo.novel.utils.home;

import android.content.Context;

import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.ToastUtils;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import app.share.ad.listener.OnVideoAdListener;

/**
 *  视频监听
 */
public class VideoAdListener implements OnVideoAdListener {

    /**
     * 类型
     */
    public final SignInHelper helper;

    public final Context context;

    /**
     * 补签或者翻倍的类型
     */
    public final int type;

    /**
     * 签到日期
     */
    public final String signDate;

    public VideoAdListener(SignInHelper helper, Context context, int type, String signDate) {
        this.helper = helper;
        this.context = context;
        this.type = type;
        this.signDate = signDate;
    }


    @Override
    public void onRequest() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onShow() {
        PlayAppHelper.get().gotoVideo();
    }

    @Override
    public void onVideoProgress(int i) {
        // Each progress call posts a new task, so the reward or repair request fires once per
        // call, with the int forwarded as the repair value.
        HandlerManager.getInstance().postUiThread(new RewardOrRepairTask(this, i));
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onSkip() {

    }

    @Override
    public void onError(int i, String msg) {
        // Only the numeric code is shown; msg is not used.
        ToastUtils.getInstance()
                .show(context, "" + i + "");
    }
}
