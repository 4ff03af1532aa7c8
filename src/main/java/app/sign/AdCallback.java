/*
 * Handles reward-video events for one sign-in action. When a reward is granted, it posts a
 * RewardRunnable to the UI thread, carrying the reward amount and this object, whose helper,
 * context, action and sign date the runnable reads. Only the reward and error events do anything.
 */
package app.sign;

import android.content.Context;

import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.ToastUtils;

import app.core.ad.listener.RewardAdListener;

public class AdCallback implements RewardAdListener {
    final SignInHelper helper;
    final Context context;
    final int action;
    final String signDate;

    public AdCallback(SignInHelper helper, Context context, int action, String signDate) {
        this.helper = helper;
        this.context = context;
        this.action = action;
        this.signDate = signDate;
    }

    @Override
    public void onReward(int reward) {
        // The fields are final and read later by the runnable, so the values given at construction
        // are the ones the posted work uses.
        HandlerManager.getInstance().postUiThread(new RewardRunnable(this, reward));
    }

    @Override
    public void onError(int code, String message) {
        // The toast text is the error code alone, turned into a string; the message is not shown.
        ToastUtils.getInstance().show(context, "" + code + "");
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSkip() {
    }
}
