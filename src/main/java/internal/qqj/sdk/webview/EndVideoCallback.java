package internal.qqj.sdk.webview;

import com.renlemex.api.EndIncentiveVideoApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.sdk.webview.QqjWebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer of the reward video's end request: the page gets the next video's countdown
 * (videoAdCountdown) and the task callback the coins earned; a refusal shows the server's message.
 */
public class EndVideoCallback implements HttpCallback<EndIncentiveVideoApi.Results> {
    private final QqjWebViewActivity activity;

    public EndVideoCallback(QqjWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        SmLog.error("endIncentiveVideo", e);
    }

    @Override
    public void onNetworkException(Exception ex) {
        SmLog.error("endIncentiveVideo", ex);
    }

    @Override
    public void onResponse(int code, String message, EndIncentiveVideoApi.Results results) {
        if (results != null && results.code == 0 && results.data != null) {
            EventBus.getDefault().post(new QqjWebViewActivity.WebEvent(900003, "{\"cd\":" + results.data.cd + "}"));
            QqjWebViewActivity.notifyTaskCallback(activity, results.data.coin, results.data.cd);
        } else {
            ToastUtils.getInstance().show(activity.getApplicationContext(), message);
        }
    }
}
