package internal.qqj.sdk.webview;

import com.renlemex.api.StartIncentiveVideoApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * Answer of the reward video's start request: its token (st) is kept for the end request and the
 * video is shown; a refusal shows the server's message.
 */
public class StartVideoCallback implements HttpCallback<StartIncentiveVideoApi.Results> {
    private final QqjWebViewActivity activity;
    private final int type;
    private final String taskId;

    public StartVideoCallback(QqjWebViewActivity activity, int type, String taskId) {
        this.activity = activity;
        this.type = type;
        this.taskId = taskId;
    }

    @Override
    public void onFail(Exception e) {
        SmLog.error("startIncentiveVideo", e);
    }

    @Override
    public void onNetworkException(Exception ex) {
        SmLog.error("startIncentiveVideo", ex);
    }

    @Override
    public void onResponse(int code, String message, StartIncentiveVideoApi.Results results) {
        if (results != null && results.code == 0 && results.data != null) {
            QqjWebViewActivity.setStToken(activity, results.data.st);
            QqjWebViewActivity.showVideoAd(activity, type, taskId);
        } else {
            ToastUtils.getInstance().show(activity.getApplicationContext(), message);
        }
    }
}
