/*
 * Drives the rating-reward flow and the one-hour reading prompt, keeping all its state on a single
 * shared instance. show fetches score details for a type, opens the rating dialog and keeps the
 * returned data. openTimer then counts seconds until it marks the attempt complete. check reads
 * the resulting tag to claim the reward for data.taskId or show the fail dialog, then resets. A
 * per-app-version open count in shared preferences lets showRead stop prompting after three opens.
 */
package com.pelsavo.novel.utils.other;

import android.content.Context;

import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.api.listen.FinishTaskApi;
import com.pelsavo.novel.api.score.ScoreDetailsApi;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.customview.dialog.score.GotoScoreDialog;
import com.pelsavo.novel.customview.dialog.score.ScoreFailDialog;
import com.pelsavo.novel.utils.book.ReadGoldDialogUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;

import app.util.DeviceInfo;
import d.k.b.callback.ResultCallback;
import app.share.DailyStore;

import java.util.Timer;
import java.util.TimerTask;

//激励以及积分调用
public class ScoreHelper {
    /**
     * The current timer; a task compares its own Timer with this field to tell whether it has been
     * replaced or dropped.
     */
    public Timer timer;
    public static ScoreHelper helper;
    /**
     * 1 means idle and 2 means the attempt finished; openTimer can set any value, and check acts
     * only on 2 and 3 before resetting to 1.
     */
    public int tag = 1;
    public int count = 0;
    /**
     * Set only in show's success callback and read by check, so check does nothing until a fetch
     * has succeeded.
     */
    public ScoreDetailsApi.Data data;
    public static final String READ_TYPE = "2";
    public static final String WELFARE_TYPE = "1";
    public static final String FILE_NAME = "score_file_name";

    /**
     * Lazily created on first call with no locking.
     */
    public static ScoreHelper getInstance() {
        if (helper == null) {
            helper = new ScoreHelper();
        }
        return helper;
    }

    //获取弹窗信息并显示评分弹窗
    public void show(Context context, String type, boolean isShow) {
        ScoreDetailsApi api = new ScoreDetailsApi();
        ScoreDetailsApi.Params params = new ScoreDetailsApi.Params();
        params.type = type;
        // isShow controls both the loading dialog and the error toast, so a silent call such as
        // showRead's reports nothing on failure.
        if (isShow)
            DialogHelper.getInstance().show(context, "获取弹窗信息...");

        api.request(context, params, new ResultCallback<ScoreDetailsApi.Results>() {
            @Override
            public void onSuccess(ScoreDetailsApi.Results results) {
                // Dismissed in both callbacks whatever isShow was; this is harmless when no
                // loading dialog was opened.
                DialogHelper.getInstance().dismiss();
                if (context != null) {
                    GotoScoreDialog dialog = new GotoScoreDialog(context);
                    dialog.show();
                    dialog.setData(results.data);
                    data = results.data;
                }
            }

            @Override
            public void onError(int code, String error) {
                DialogHelper.getInstance().dismiss();
                if (isShow)
                    ToastUtils.getInstance().show(context, error);
            }
        });

    }

    public int getOpenCount() {
        // The key is the app version, so each version reads its own counter, which starts at 0.
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), FILE_NAME, DeviceInfo.getAppVersion(MyApplication.getInstance()), 0);
    }

    public void saveOpenCount(int count) {
        // Adds to the stored value rather than replacing it: stored 2 and saveOpenCount(1) stores
        // 3.
        int count1 = getOpenCount() + count;
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), FILE_NAME, DeviceInfo.getAppVersion(MyApplication.getInstance()), count1);
    }

    /**
     * Ticks once a second from 0 ms; each call restarts the counter from 0 and cancels any
     * earlier Timer that is still running.
     */
    public synchronized void openTimer(int tag) {
        this.tag = tag;
        count = 0;
        if (timer != null) {
            timer.cancel();
        }
        final Timer t = new Timer();
        timer = t;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (ScoreHelper.this) {
                    count += 1;
                    SmLog.info("ScoreHelper===" + count);
                    // Stops on the ninth tick (count 9), about 8 seconds after the first tick at 0 ms,
                    // then marks the task complete with tag 2, unless check or openTimer has
                    // dropped this timer meanwhile.
                    if (count > 8) {
                        t.cancel();
                        if (timer == t) {
                            timer = null;
                            ScoreHelper.this.tag = 2;
                        }
                    }
                }


            }
        }, 0, 1000);
    }

    /**
     * Call after returning from the scoring flow; with tag 2 it claims the reward for data.taskId,
     * with tag 3 it shows the fail dialog. A timer still running is cancelled, so that attempt
     * can't be marked complete later.
     */
    public synchronized void check(Context context) {
        if (tag == 2) {
            if (data != null) {
                FinishTaskApi api = new FinishTaskApi();
                FinishTaskApi.Params params = new FinishTaskApi.Params();
                // taskId is turned into a string by concatenation for the request parameter.
                params.task_id = data.taskId + "";
                api.request(MyApplication.getInstance(), params, new ResultCallback<FinishTaskApi.Results>() {
                    @Override
                    public void onSuccess(FinishTaskApi.Results results) {

                        if (context != null) {
                            ReadGoldDialogUtils utils = new ReadGoldDialogUtils(context);
                            utils.show(new GoldDialogData(results.data.rewardGold + "",1));
                        }


                    }

                    @Override
                    public void onError(int code, String error) {
                        ToastUtils.getInstance().show(context, error);
                    }
                });

            }


        } else if (tag == 3) {
            if (data != null) {

                ScoreFailDialog failDialog = new ScoreFailDialog(context);
                failDialog.show();
                failDialog.setData(data);

            }


        }
        // Runs after either branch, and also when tag is 1, so any timer left over from the
        // attempt is cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Reset to idle so that a second check call cannot claim the same reward again.
        tag = 1;
    }






    //阅读达到一小时后显示弹窗
    public void showRead(Context context) {
        // Once three opens are stored for this version, the prompt is never requested again.
        if (getOpenCount() >= 3)
            return;
        double m = BookTimeSaveUtils.getInstance().getMin();
        // Needs at least 60 saved reading minutes and a new day from DailyStore with key 2; the
        // request is silent (isShow false).
        if (m >= 60 && DailyStore.isNewDay(context, 2)) {
            show(context, READ_TYPE, false);
        }
    }

}
