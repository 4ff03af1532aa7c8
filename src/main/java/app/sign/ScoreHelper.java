/*
 * Drives a rate-the-app task. checkAndShow or requestScoreDetails fetch task details, show a
 * GotoScoreDialog and keep the data. openMarket opens the store page and starts a one-second
 * countdown in status 3; if the countdown runs past 8 ticks while it is still the current timer,
 * the status becomes 2. onStatusAction then claims the reward for status 2 or shows a fail dialog
 * for status 3, and resets everything. The timer, the status and the task data are shared, so
 * requestScoreDetails must succeed before onStatusAction can act.
 */
package app.sign;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.dialog.api.FinishTaskApi;
import com.renlemex.dialog.api.score.ScoreDetailsApi;
import com.renlemex.dialog.bean.RewardDialogData;

import java.util.Timer;
import java.util.TimerTask;

import d.k.b.callback.ResultCallback;
import app.core.share.config.SwitchHelper;
import app.util.DeviceInfoUtils;
import app.score.ui.GotoScoreDialog;
import app.score.ui.ScoreFailDialog;

public class ScoreHelper {

    /**
     * Created on the first getInstance call and kept for the process, so the timer and status
     * survive across screens.
     */
    private static ScoreHelper instance;
    private Timer timer;
    /**
     * Counted up by the timer task and reset to 0 on every startCountdown.
     */
    private int elapsedSeconds = 0;
    private int status = 1;//1初始状态，2计时完成，3计时中
    /**
     * Set only by a successful requestScoreDetails; while it is null, onStatusAction shows nothing
     * and requests nothing.
     */
    private ScoreDetailsApi.Data taskData;

    public static ScoreHelper getInstance() {
        if (null == instance) {
            instance = new ScoreHelper();
        }
        return instance;
    }

    public int getShownCount(Context context) {
        // The count lives in "score_file_name" under the current version name, default 0, so each
        // new app version starts counting afresh.
        return SharedPreferencesUtils.getInstance().getInt(context, "score_file_name", DeviceInfoUtils.getVersionName(context), 0);
    }

    public void checkAndShow(Context context) {
        // Once the stored count reaches 3, no request is made.
        if(getShownCount(context)>=3){
            return;
        }
        if(SwitchHelper.isSwitchOn(context, 2)){
            // Requests with type "2" and no loading dialog, so a failure here stays silent.
            requestScoreDetails(context, "2", false);
        }
    }

    /**
     * 获取评论任务详情
     * @param type
     */
    public void requestScoreDetails(Context context, String type, boolean isShowDialog) {
        BaseApi api = new ScoreDetailsApi();
        ScoreDetailsApi.Params params = new ScoreDetailsApi.Params();
        params.type = type;
        // The loading dialog is shown only on request, but both callbacks dismiss it regardless.
        if (isShowDialog) {
            DialogHelper.getInstance().show(context, "");
        }
        api.request(context, params, new ResultCallback<ScoreDetailsApi.Results>() {
            @Override
            public void onSuccess(ScoreDetailsApi.Results results) {
                DialogHelper.getInstance().dismiss();
                if(null != context){
                    // The dialog is shown before bindData, and taskData is stored only after
                    // binding.
                    GotoScoreDialog dialog = new GotoScoreDialog(context);
                    dialog.show();
                    dialog.bindData(results.data);
                    taskData = results.data;
                }
              }

            @Override
            public void onError(int typeCode, String errorMsg) {
                DialogHelper.getInstance().dismiss();
                if (isShowDialog) {
                    ToastUtils.getInstance().show(context, errorMsg);
                }
            }
        });
    }

    /**
     * 启动计时器，每1秒计数一次
     */
    public synchronized void startCountdown(final int status) {
        // The caller picks the running status; openMarket passes 3, which onStatusAction treats as
        // "returned too early".
        this.status = status;
        elapsedSeconds = 0;
        // Cancelling the old timer keeps a single countdown active.
        if (timer != null) {
            timer.cancel();
        }
        // The local reference lets the task tell whether it is still the current timer after a
        // restart or reset.
        final Timer t = new Timer();
        timer = t;
        // With zero delay, the first tick fires at once. The ninth tick, about 8 seconds in, makes
        // elapsedSeconds 9, which is over 8, so that tick ends the countdown.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (ScoreHelper.this) {
                    elapsedSeconds++;
                    SmLog.info("ScoreHelper===" + elapsedSeconds);
                    if (elapsedSeconds > 8) {
                        // 超过8秒，取消计时器
                        t.cancel();
                        if (timer == t) {
                            timer = null;
                            // 标记计时完成（已取消或被替换的计时器不再标记）
                            ScoreHelper.this.status = 2;
                        }
                    }
                }
            }
        }, 0, 1000); // 立即启动，每1秒执行一次
    }

    /**
     * 根据状态领取奖励或展示失败弹窗
     */
    public synchronized void onStatusAction(Context context) {
        // Status 2 means the countdown finished, so the task is reported done by its id in string
        // form.
        if (status == 2) {
            if(taskData != null){
                BaseApi api = new FinishTaskApi();
                FinishTaskApi.Params params = new FinishTaskApi.Params();
                params.task_id = "" + taskData.taskId;
                api.request(context, params, new ResultCallback<FinishTaskApi.Results>() {
                    @Override
                    public void onSuccess(FinishTaskApi.Results results) {
                        if (context != null) {
                            RewardDialogQueue queue = new RewardDialogQueue(context);
                            // The reward dialog shows the gold amount as a string.
                            queue.enqueue(new RewardDialogData("" + results.data.rewardGold, 1));
                        }
                    }

                    @Override
                    public void onError(int typeCode, String errorMsg) {
                        ToastUtils.getInstance().show(context, errorMsg);
                    }
                });
            }
        } else if (status == 3) {
            if(taskData != null){
                ScoreFailDialog dialog = new ScoreFailDialog(context);
                dialog.show();
                dialog.setData(taskData);
             }
        }
        // Cancelling here stops a running countdown from setting status 2 after the reset below.
        if (timer != null) {
            // 本次计时作废，之后不再把状态置为完成
            timer.cancel();
            timer = null;
        }
        // With status back to 1, a further call does nothing until the next startCountdown.
        status = 1; // 重置状态
    }

    /**
     * 唤醒应用市场
     */
    public static void openMarket(Context context, String appUrl) {
        // The store link is built from this app's own package name; appUrl is used only as the
        // browser fallback.
        Uri mUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 检查是否有应用市场可以处理
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // 如果没有应用市场，跳转到浏览器
            intent.setData(Uri.parse(appUrl));
            context.startActivity(intent);
        }
        // The countdown starts after either launch, so time spent away from the app is what gets
        // measured.
        ScoreHelper.getInstance().startCountdown(3);
    }
}
