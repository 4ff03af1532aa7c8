package internal.qqj.sdk.webview;

import com.renlemex.sdk.webview.QqjWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's zc(json): watch a reward video for a task, json {"type", "task_id"}; the video
 * flow starts with the start request.
 */
public class JsZcTask implements Runnable {
    private final QqjWebViewActivity activity;
    private final String json;

    public JsZcTask(QqjWebViewActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            QqjWebViewActivity.startIncentiveVideo(activity, object.optInt("type"), object.optString("task_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
