/*
 * Reward listener for a task video that holds the task's type and id until the reward arrives.
 * Only onReward and onError act, and every other event is ignored.
 */
package internal.qqj.sdk.webview;

import com.renlemex.base.util.SmLog;
import com.renlemex.sdk.webview.QqjWebViewActivity;

import app.core.ad.listener.RewardAdListener;

/**
 * The reward video of a task: once the reward is earned, the end request claims it.
 */
public class VideoAdCallback implements RewardAdListener {
    private final QqjWebViewActivity activity;
    private final int type;
    private final String taskId;

    public VideoAdCallback(QqjWebViewActivity activity, int type, String taskId) {
        this.activity = activity;
        this.type = type;
        this.taskId = taskId;
    }

    @Override
    public void onReward(int reward) {
        // The reward amount is not passed on; the claim uses only the type and task id captured at
        // construction.
        QqjWebViewActivity.endIncentiveVideo(activity, type, taskId);
    }

    @Override
    public void onError(int code, String msg) {
        SmLog.warn("video ad error: " + code + " " + msg);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onClose() {
    }
}
