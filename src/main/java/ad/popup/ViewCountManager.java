/*
 * Counts valid ad views and uploads one view-ad-num report each time a content id reaches the
 * configured number of views. startTimer starts one Timer per activity name. After tickThreshold
 * one-second ticks, its ViewCountTask adds one to a per-content counter in shared preferences;
 * when that reaches maxShowCount, it resets the counter and calls uploadViewAdNum. The task then
 * cancels its timer and removes it from timers, which startTimer, stopTimer and the task all touch
 * under the manager's lock.
 */
package ad.popup;

import android.content.Context;
import android.text.TextUtils;

import com.renlemex.api.ViewAdNumApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.util.QqjAppUtils;
import com.renlemex.util.QqjHttpParamsHelper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ViewCountManager {

    public static ViewCountManager instance;
    /**
     * Keyed by activity name, so a second startTimer for the same name while one runs is ignored,
     * even with a different content id.
     */
    public HashMap<String, Timer> timers = new HashMap<>();
    /**
     * Static and shared by all callers; only setMaxShowCount changes it.
     */
    public static int maxShowCount = 10;

    public static int getMaxShowCount() {
        return maxShowCount;
    }

    public synchronized static ViewCountManager getInstance() {
        if (instance == null) {
            instance = new ViewCountManager();
        }
        return instance;
    }

    public synchronized void startTimer(Context mContext, String activityName, String adContentId, int tickThreshold) {
        Timer timer = timers.get(activityName);
        if (timer == null) {
            timer = new Timer();
            // First run after 1s, then every 1s: with tickThreshold 3, the view counts about 3
            // seconds after start. The task is given its own timer so it can cancel itself.
            timer.schedule(new ViewCountTask(mContext, activityName, adContentId, timer, tickThreshold), 1000, 1000);
            timers.put(activityName, timer);
        }
    }

    /**
     * Stopping before the threshold cancels the task without counting the view.
     */
    public synchronized void stopTimer(String activityName) {
        Timer timer = timers.get(activityName);
        if (timer != null) {
            timer.cancel();
            timers.remove(activityName);
        }
    }

    /**
     * Null, non-numeric or non-positive input keeps the current value. For example, "5" sets 5,
     * while "0" or "abc" leave it unchanged.
     */
    public void setMaxShowCount(String num) {
        try {
            int value = Integer.parseInt(num);
            if (value > 0) {
                maxShowCount = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on a ThreadManager worker and sends only the content id with an empty extras map; the
     * result is just logged.
     */
    public final void uploadViewAdNum(final Context mContext, final String adContentId) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String key;
                ViewAdNumApi.Params eventParams = new ViewAdNumApi.Params();
                eventParams.contentId = adContentId;
                HashMap<String, String> customExtra = new HashMap<>();
                key = QqjAppUtils.getAppKey(mContext);

                eventParams.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(key, null, customExtra, mContext);
                ViewAdNumApi viewAdNumApi = new ViewAdNumApi();
                viewAdNumApi.sendWithAuth(eventParams, mContext, new HttpCallback<ViewAdNumApi.Results>() {
                    @Override
                    public void onResponse(int statusCode, String response, ViewAdNumApi.Results results) {
                        if (results != null && results.code == 0) {
                            SmLog.debug("ad/viewAdNum   ValidAdShow [] upload succeed.");
                        } else {
                            SmLog.debug("ad/viewAdNum   ValidAdShow [] upload fail!");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        SmLog.error(e.getMessage(), e);
                    }

                    @Override
                    public void onNetworkException(Exception e) {
                        SmLog.error(e.getMessage(), e);
                    }
                });

            }
        });
    }

    public class ViewCountTask extends TimerTask {

        public String timerKey;
        public String adContentId;
        public Context context;
        public Timer timer;
        public int tickCount = 0;
        /**
         * The 2 is always replaced by the constructor argument.
         */
        public int tickThreshold = 2;

        public ViewCountTask(Context mContext, String timerKey, String adContentId, Timer timer, int tickThreshold) {
            super();
            this.timer = timer;
            this.timerKey = timerKey;
            this.adContentId = adContentId;
            this.context = mContext;
            this.tickThreshold = tickThreshold;
        }

        @Override
        public void run() {
            // Thresholds of 0 or 1 both count on the first tick.
            tickCount++;
            // 计满阈值秒数后计数一次,不同广告分别计数
            if (tickCount >= tickThreshold) {
                if (context != null) {
                    // The counter is stored under sp_ad_count plus the content id in sp_common, so
                    // each content counts separately. With a maximum of 10, a stored 9 becomes 10,
                    // which saves 0 and uploads; a stored 3 just saves 4.
                    int adShowNum = SharedPreferencesUtils.getInstance().getInt(context, "sp_common", "sp_ad_count" + adContentId, 0) + 1;
                    SmLog.info("ad/viewAdNum =defaultAllCount=" + getMaxShowCount() + "  ==adContentId=" + adContentId + "  ====adShowNum==" + adShowNum);
                    if (adShowNum >= getMaxShowCount()) {
                        SharedPreferencesUtils.getInstance().saveInt(context, "sp_common", "sp_ad_count" + adContentId, 0);
                        uploadViewAdNum(context, adContentId);
                    } else {
                        SharedPreferencesUtils.getInstance().saveInt(context, "sp_common", "sp_ad_count" + adContentId, adShowNum);
                    }
                }
                // Cancelling from inside run stops further ticks, so each startTimer counts at
                // most one view.
                timer.cancel();
                synchronized (ViewCountManager.this) {
                    // Removes the entry only if it still maps to this timer, so a newer timer
                    // started under the same key after stopTimer is left in place.
                    if (!TextUtils.isEmpty(timerKey) && timers.get(timerKey) == timer){
                        timers.remove(timerKey);
                    }
                }
                timer = null;
            }
        }
    }
}
