/*
 * Tracks listening time toward server-defined reward tasks, reports progress to one registered
 * listener, and claims rewards, with a native ad and a reward video alongside. Task lists come
 * from the server: the first unfinished activity task is kept in activityTaskItem, and the first
 * unfinished timed task in timeTaskData. Elapsed seconds are added to SharedPreferences values
 * whose keys start with the user's uid. Once a threshold is reached, a completion request is sent,
 * guarded by an isCanFinish flag, and a successful one refetches the next task. Register the
 * listener before startListenTask, because timed-task data is cached only while a listener is set.
 */
package com.pelsavo.novel.utils.listen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.api.listen.ListenActivityTaskApi;
import com.pelsavo.novel.api.listen.ListenConfigApi;
import com.pelsavo.novel.api.listen.ListenFinishActivityTaskApi;
import com.pelsavo.novel.api.listen.ListenFinishTimeTaskApi;
import com.pelsavo.novel.api.listen.ListenGetActivityRewardApi;
import com.pelsavo.novel.api.listen.ListenGetTimeRewardApi;
import com.pelsavo.novel.api.listen.ListenSpeedApi;
import com.pelsavo.novel.api.listen.ListenTimeTaskApi;
import com.pelsavo.novel.api.listen.RewardDoubleApi;
import com.pelsavo.novel.api.listen.UpdateTaskApi;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.customview.dialog.listen.ListenBookVideoDialog;
import com.pelsavo.novel.utils.book.ReadGoldDialogUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import sdk.base.ad.listener.NativeAdListener;
import sdk.base.ad.listener.VideoAdListener;
import d.k.b.callback.ResultCallback;
import app.share.AdConfig;

import java.util.ArrayList;

public class ListenTaskHelper {

    /**
     * Prefix added to this class's log lines so its messages can be filtered.
     */
    public final String TAG = "TaskHelper===";


    /**
     * Preferences file for the per-user lock, speed, total speed, task and activity seconds, plus
     * the shared last-event time; clear() wipes this file.
     */
    public static final String LISTEN_TIME_FILE_NAME = "listen_time_file_name";
    /**
     * Separate file for red bag seconds and the red bag state tag, so clear() on the main file
     * leaves them in place.
     */
    public static final String LISTEN_RED_BAG_TIME_FILE_NAME = "listen_red_bag_time_file_name";
    /**
     * Like the other key suffixes, this is appended to the user's uid by a get...Key() helper, so
     * each account keeps its own value.
     */
    public static final String SHOW_RED_BAG_KEY = "show_red_bag_key";
    //保存活动任务的key
    public static final String LISTEN_ACTIVITY_TIME_KEY = "listen_activity_time_key";
    //保存锁屏时间的key
    public static final String LISTEN_LOCK_TIME_KEY = "listen_lock_time_key";
    //保存倍速时间的key
    public static final String SPEED_TIME_KEY = "speed_time_key";
    //保存可用时长时间的key
    public static final String ALL_SPEED_TIME_KEY = "all_speed_time_key";
    //红包时间
    public static final String RED_BAG_TIME_KEY = "red_bag_time_key";

    //保存定时任务的key
    public static final String TASK_TIME_KEY = "task_time_key";
    //上一次听书结束监测时间
    public static final String LISTEN_EVENT_TIME_NAME = "listen_event_time_name";

    /**
     * Lazily created shared instance returned by getInstance().
     */
    public static ListenTaskHelper helper;
    /**
     * Receives task data and progress; each notify method and the task-data fetches skip the
     * listener while it is null.
     */
    public ListenTimeCallBack listenTimeCallBack;
    /**
     * First activity task with status 0 from the last fetch; changeActivityTask does nothing while
     * this is null, and stopActivityTaskTimer clears it.
     */
    public ListenActivityTaskApi.Item activityTaskItem;
    /**
     * Set through setRedBag; finishRedBagTask returns at once while this is null.
     */
    public ListenConfigApi.RedBag redBag;

    /**
     * Set false once a native ad is ready and true again when it is shown, so loadAd won't replace
     * a ready ad that hasn't been displayed yet.
     */
    public boolean isShowAd = true;
    /**
     * Seconds toward the current activity task: the caller's current seconds plus the seconds
     * already saved under the activity key.
     */
    public int activityRewardTimeCount = 0;//活动实时领取时间
    /**
     * Set false while a completion request is in flight so repeated progress ticks don't send
     * duplicate requests; both callbacks set it back to true.
     */
    public boolean isCanFinishActivity = true;//活动任务是否可以完成
    /**
     * Set false before the timed-task completion request; reset on error, or by the next
     * successful getTimeTaskData.
     */
    public boolean isCanFinishTask = true;//普通定时任务是否可以完成
    /**
     * Unlike the other guards, this stays false after a successful request, so an instance
     * completes the red bag task only once.
     */
    public boolean isCanFinishRedTask = true;//新人红包任务是否可以完成
    /**
     * Counts refetches that finishTimeTask makes while no timed task is cached, up to two; a
     * successful fetch resets it to 0.
     */
    public int tryGetDataCount = 0;//获取任务数据重试次数
    /**
     * Native ad view from the last onNativeReady, or null after resetAd.
     */
    public View adView;
    //定时任务数据
    public ListenTimeTaskApi.Data timeTaskData;


    /**
     * Red bag state values stored under the show-red-bag key; a missing value reads as 0, which is
     * this state.
     */
    public final static int NO_SHOW_REG_TAG = 0;
    public final static int HAVE_SHOW_REG_TAG = 1;
    /**
     * Written by finishRedBagTask after the server accepts completion.
     */
    public final static int HAVE_FINISH_REG_TAG = 2;

    //单个领取金币标记
    public final static int SING_GET_TYPE = 1;
    //全部领取金币标记
    public final static int ALL_GET_TYPE = 2;

    //记录播放倍速时长
    public int mSpeedTime = 0;
    //记录播放时长
    public int mTaskTime = 0;

    public ListenTaskHelper() {

    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static ListenTaskHelper getInstance() {
        if (helper == null) {
            helper = new ListenTaskHelper();
        }
        return helper;
    }

    public void setRedBag(ListenConfigApi.RedBag item) {
        redBag = item;
    }

    /**
     * Fetches tasks only when welfare is enabled for the app; each fetch first zeroes its local
     * and player-side timer before the request.
     */
    public void startListenTask() {
        if (QqjInitInfoHelper.isOpenWelfare(MyApplication.getInstance())) {
            //获取活动任务数据
            getActivityTaskData();
            //获取定时任务数据
            getTimeTaskData();
        }
    }


    /**
     * Drops the held ad view and forces isShowAd true, so loadAd goes ahead even if a ready ad was
     * never shown.
     */
    public void resetAd(Context context, String namespace) {
        adView = null;
        isShowAd = true;
        loadAd(context, namespace);
    }

    /**
     * Does nothing while a ready ad awaits display, or when ad position "23" has no configured
     * value; the context is cast to Activity, so another Context type throws.
     */
    public void loadAd(Context context, String namespace) {
        if (!isShowAd) {
            return;
        }
        if (!AdConfig.hasAdValue(context, "23")) {
            return;
        }
        // Available width in pixels: screen width minus 32 dp of horizontal margin converted to
        // pixels.
        int wx = (int) UIUtils.getInstance(context).displayMetricsWidth - BaseUiUtils.dpToPx(context, 32);
        // Releases any earlier ad at this position before a new request.
        QqjAdSdk.release("23");
        // Scales 256 by the width relative to 320; for example, 720 px of width gives 720 / 320 =
        // 2.25, and 2.25 × 256 = 576.
        int widthDp = getDp(256, wx);
        QqjAdSdk.showNativeAd(new QqjAdConf.Builder().setPosition("23")
                        .setAdSize(widthDp, 0) // 单位 dp
                        .setDataMap(AdConfig.buildPositionParams("", namespace))
                        .build(),
                (Activity) context, new NativeAdListener() {
                    @Override
                    public void onRequest() {

                    }

                    @Override
                    public void onNativeReady(View mView) {
                        isShowAd = false;
                        adView = mView;
                    }

                    @Override
                    public void onShow() {
                        isShowAd = true;
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onClick() {
                    }


                    @Override
                    public void onClose() {

                    }
                });
    }

    /**
     * Computes wpx / 320 × dp as a floating value and truncates it to an int; wpx 1000 with dp 256
     * gives 3.125 × 256 = 800.
     */
    private int getDp(int dp, int wpx) {
        float wxPx = Float.parseFloat("" + wpx);
        double scale = wxPx / 320.0;
        return (int) (scale * dp);
    }

    /**
     * Clears the main listening preferences file; red bag data lives in the other file and isn't
     * touched.
     */
    public void clear(){
        SharedPreferencesUtils.getInstance().clear(MyApplication.getInstance(),LISTEN_TIME_FILE_NAME);
    }

    /**
     * Per-user key: with uid "42" this returns "42listen_activity_time_key"; the other key helpers
     * follow the same pattern.
     */
    private String getActivityTimeKey() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + LISTEN_ACTIVITY_TIME_KEY;
    }

    private String getLockTimeKey() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + LISTEN_LOCK_TIME_KEY;
    }

    private String getRedBagTimeKey() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + RED_BAG_TIME_KEY;
    }

    private String getSpeedTimeKey() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + SPEED_TIME_KEY;
    }

    private String getAllSpeedTimeKey() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + ALL_SPEED_TIME_KEY;
    }

    private String getTaskTimeKey() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + TASK_TIME_KEY;
    }

    private String getShowRedBagKey() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + SHOW_RED_BAG_KEY;
    }

    /**
     * Overwrites the stored value, unlike saveLockTime, saveSpeedTime, saveTaskTime and
     * saveRedBagTime, which add to it.
     */
    private void saveActivityTaskTime(int time) {
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getActivityTimeKey(), time);
    }


    /**
     * Adds to the stored total: with 300 stored and time 60, it saves 360.
     */
    public void saveLockTime(int time) {
        time += getLockTime();
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getLockTimeKey(), time);
    }

    public int getLockTime() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getLockTimeKey(), 0);
    }

    /**
     * Accumulates like saveLockTime: 120 stored plus 30 saves 150.
     */
    public void saveSpeedTime(int time) {
        int rtime = getSpeedTime();
        rtime += time;
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getSpeedTimeKey(), rtime);
    }

    public int getSpeedTime() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getSpeedTimeKey(), 0);
    }

    /**
     * Overwrites; speedTaskReward stores the granted minutes here as seconds, and
     * getActivityTaskData prefers a nonzero value over the server's speed time.
     */
    public void saveAllSpeedTime(int time) {
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getAllSpeedTimeKey(), time);
    }

    public int getAllSpeedTime() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getAllSpeedTimeKey(), 0);
    }

    /**
     * Accumulates in the red bag file: 90 stored plus 10 saves 100.
     */
    public void saveRedBagTime(int time) {
        time += getRedBagTime();
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_RED_BAG_TIME_FILE_NAME, getRedBagTimeKey(), time);
    }

    public int getRedBagTime() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_RED_BAG_TIME_FILE_NAME, getRedBagTimeKey(), 0);
    }

    /**
     * Expected to be one of the *_REG_TAG values; getShowRedBagTag returns 0 (NO_SHOW_REG_TAG)
     * when nothing is stored.
     */
    public void saveShowRedBagTag(int tag) {
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_RED_BAG_TIME_FILE_NAME, getShowRedBagKey(), tag);
    }

    public int getShowRedBagTag() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_RED_BAG_TIME_FILE_NAME, getShowRedBagKey(), 0);
    }

    /**
     * Accumulates timed-task seconds for the current user: 600 stored plus 60 saves 660.
     */
    public void saveTaskTime(int time) {
        time += getTaskTime();
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getTaskTimeKey(), time);
    }

    public int getTaskTime() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getTaskTimeKey(), 0);
    }

    private int getActivityTaskTime() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, getActivityTimeKey(), 0);
    }

    //上一次听书结束监测时间
    public void saveEventListenTime(int time) {
        // This key has no uid prefix, so all accounts on the device share it.
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, LISTEN_EVENT_TIME_NAME, time);
    }

    public int getEventListenTime() {
        return SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(), LISTEN_TIME_FILE_NAME, LISTEN_EVENT_TIME_NAME, 0);
    }

    /**
     * Returns true once for each change in the player's listen time and records the new value;
     * with 120 stored and 150 current, it saves 150 and returns true, and a second call at 150
     * returns false.
     */
    public boolean isCanEventStop() {
        if (PlayAppHelper.get().getListenTime() != getEventListenTime()) {
            //听书时长有变化，保存当前时长并允许触发事件
            saveEventListenTime(PlayAppHelper.get().getListenTime());
            return true;
        }
        return false;
    }

    public void setListenTimeCallBack(ListenTimeCallBack listenTimeCallBack) {
        this.listenTimeCallBack = listenTimeCallBack;
    }

    /**
     * Listener calls are posted to the UI thread, so callers may report from any thread; the
     * parameters are captured by the Runnable.
     */
    public void onSpeedTimeChange(final int speedTime) {
        if (listenTimeCallBack != null) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    listenTimeCallBack.onSpeedTimeChange(speedTime);
                }
            });
        }
    }

    /**
     * Posts the finish notification to the UI thread only when a listener is registered.
     */
    public void onSpeedTimeFinish() {
        if (listenTimeCallBack != null) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    ListenTaskHelper.getInstance().getActivityTaskTime();
                    listenTimeCallBack.onSpeedTimeFinish();
                }
            });
        }
    }

    /**
     * Both values are captured effectively final and delivered on the UI thread.
     */
    public void onListenTaskChange(int currentTime, int totalTime) {
        if (listenTimeCallBack != null) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    listenTimeCallBack.onListenTaskChange(currentTime, totalTime);
                }
            });
        }
    }

    /**
     * Called by finishRedBagTask on success to pass the server's result to the listener on the UI
     * thread.
     */
    public void onFinishRedBag(UpdateTaskApi.Data data) {
        if (listenTimeCallBack != null) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    listenTimeCallBack.onFinishRedBag(data);
                }
            });
        }
    }


    //************************活动任务相关*********************************************************************************

    public void changeActivityTask(int currentTime) {
        // Progress counts the current seconds plus saved seconds, and the task's time is in
        // minutes; with time 10, saved 400 and currentTime 200, the total 600 reaches 10 × 60 and
        // completion is requested.
        if (activityTaskItem != null) {
            activityRewardTimeCount = currentTime + getActivityTaskTime();
            setActivityTaskProgress();
            if (activityTaskItem != null && activityRewardTimeCount >= activityTaskItem.time * 60) {
                SmLog.info(TAG + "=====完成==" + activityRewardTimeCount);
                // The guard allows one completion request at a time even though this runs on every
                // progress update past the threshold.
                if (isCanFinishActivity) {
                    isCanFinishActivity = false;
                    //请求完成活动任务
                    finishActivityTask();
                }
            }
        }
    }

    /**
     * Not logged in: jumps to the route with an empty path and returns. The id is sent only when
     * type is 1, and the loading dialog is dismissed in both callbacks.
     */
    public void obtainActivityTaskReward(final Context context, int taskId, int id, int type) {
        if (!UserInfoHelper.getInstance().isLogin(context)) {
            RouteHelper.jumpPage("");
            return;
        }
        BaseApi api = new ListenGetActivityRewardApi();
        ListenGetActivityRewardApi.Params params = new ListenGetActivityRewardApi.Params();
        params.taskId = taskId + "";
        if (type == 1) {
            params.id = "" + id;
        }
        params.type = "" + type;
        DialogHelper.getInstance().show(context, "");
        api.request(MyApplication.getInstance(), params, new ResultCallback<ListenGetActivityRewardApi.Results>() {
            @Override
            public void onSuccess(ListenGetActivityRewardApi.Results results) {
                DialogHelper.getInstance().dismiss();
                SmLog.info(TAG + "=====领取金币成功==");
                if (context != null) {

                    // Non-VIP users get the video reward dialog with the claim result; VIP users
                    // get the plain gold dialog with the amount.
                    if (!UserInfoHelper.getInstance().isVip(context)) {
                        ListenBookVideoDialog rewardDialog = new ListenBookVideoDialog(context);
                        rewardDialog.show();
                        rewardDialog.setActivityTaskData(results.data);
                    } else {
                        ReadGoldDialogUtils gold = new ReadGoldDialogUtils(context);
                        gold.show(new GoldDialogData(results.data.gold + "", 1));
                    }
                }
                // Refetches so the next unfinished activity task becomes current.
                getActivityTaskData();
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, msg);
                SmLog.info("" + msg);
            }
        });
    }


    /**
     * Sends the given ids and multiple as they are, without a login check, and on success shows
     * the server's rewardCoin in a gold dialog.
     */
    public void rewardDouble(final Context context, int type, String task_id, String ids, String multiple) {
        BaseApi api = new RewardDoubleApi();
        RewardDoubleApi.Params params = new RewardDoubleApi.Params();
        params.task_id = task_id;
        params.type = "" + type;
        params.ids = ids;
        params.multiple = multiple;
        DialogHelper.getInstance().show(context, "");
        api.request(MyApplication.getInstance(), params, new ResultCallback<RewardDoubleApi.Results>() {
            @Override
            public void onSuccess(RewardDoubleApi.Results results) {
                DialogHelper.getInstance().dismiss();
                if (context != null) {
                    ReadGoldDialogUtils gold = new ReadGoldDialogUtils(context);
                    gold.show(new GoldDialogData(results.data.rewardCoin, 1));
                }
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, msg);

            }
        });
    }

    /**
     * Same flow as obtainActivityTaskReward, for timed tasks; the later refetch resets mTaskTime
     * and picks the next unfinished timed task.
     */
    public void obtainTimeTaskReward(final Context context, String taskId) {
        if (!UserInfoHelper.getInstance().isLogin(context)) {
            RouteHelper.jumpPage("");
            return;
        }
        BaseApi api = new ListenGetTimeRewardApi();
        ListenGetTimeRewardApi.Params params = new ListenGetTimeRewardApi.Params();
        params.taskId = taskId;
        DialogHelper.getInstance().show(context, "");
        api.request(MyApplication.getInstance(), params, new ResultCallback<ListenGetTimeRewardApi.Results>() {
            @Override
            public void onSuccess(ListenGetTimeRewardApi.Results results) {
                DialogHelper.getInstance().dismiss();
                SmLog.info(TAG + "=====领取金币成功==");
                if (context != null) {

                    if (!UserInfoHelper.getInstance().isVip(context)) {
                        ListenBookVideoDialog rewardDialog = new ListenBookVideoDialog(context);
                        rewardDialog.show();
                        rewardDialog.setTimeTaskData(results.data);
                    } else {
                        ReadGoldDialogUtils gold = new ReadGoldDialogUtils(context);
                        gold.show(new GoldDialogData(results.data.gold + "", 1));
                    }
                }
                getTimeTaskData();
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, msg);
                SmLog.info("" + msg);
            }
        });
    }

    /**
     * Sends no parameters; on success the dialog is shown whether or not the user is VIP.
     */
    public void speedTaskReward(final Context context) {

        BaseApi api = new ListenSpeedApi();
        DialogHelper.getInstance().show(context, "");
        api.request(MyApplication.getInstance(), null, new ResultCallback<ListenSpeedApi.Results>() {
            @Override
            public void onSuccess(ListenSpeedApi.Results results) {
                DialogHelper.getInstance().dismiss();
                SmLog.info(TAG + "=====领取金币成功==");
                // Stores the granted speed minutes as seconds, e.g. 30 becomes 1800; the following
                // getActivityTaskData reads this into mSpeedTime.
                saveAllSpeedTime(results.data.speedTime * 60);
                getActivityTaskData();
                if (context != null) {
                    ListenBookVideoDialog rewardDialog = new ListenBookVideoDialog(context);
                    rewardDialog.show();
                    rewardDialog.setSpeedData(results.data);
                }

            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, msg);
                SmLog.info(TAG + "=====领speedTaskReward失败==" + msg);
            }
        });
    }

    //设置活动任务进度条
    public void setActivityTaskProgress() {

        // Unlike the other notifications, this posts with postThread rather than postUiThread.
        if (listenTimeCallBack != null) {

            HandlerManager.getInstance().postThread(new Runnable() {
                @Override
                public void run() {
                    if (activityTaskItem != null) {
                        //本地记录累计秒数
                        float currentTime = Float.parseFloat("" + activityRewardTimeCount);
                        float maxTime = Float.parseFloat("" + activityTaskItem.time * 60);
                        // Percent of the task reached, truncated: 300 of 600 seconds gives 50, and
                        // a count past the threshold such as 660 gives 110.
                        int goldProgress = (int) ((currentTime / maxTime) * 100.0);

                        listenTimeCallBack.onActivityTaskProgress(goldProgress);
                        listenTimeCallBack.onActivityTaskGoldChange(activityRewardTimeCount);
                    }
                }
            });

        }

    }

    //停止计时器和保存当前计时
    public void stopActivityTaskTimer() {
        //将累计秒数保存到本地
        if (activityRewardTimeCount > 0) {
            // Saves only a positive count, so a zero does not overwrite seconds already stored.
            saveActivityTaskTime(activityRewardTimeCount);
        }
        //清空当前任务
        activityTaskItem = null;
        activityRewardTimeCount = 0;

    }

    //************************活动任务相关end*********************************************************************************

    //************************普通任务和定时任务start*********************************************************************************

    //完成定时任务
    public void finishTimeTask() {
        // With no cached task, it refetches at most twice across calls and returns without
        // completing; completion waits for a later call after data arrives.
        if (timeTaskData == null) {
            if (tryGetDataCount < 2) {
                tryGetDataCount++;
                getTimeTaskData();
            }
            return;
        }
        if (!isCanFinishTask) {
            return;
        }
        BaseApi api = new ListenFinishTimeTaskApi();
        ListenFinishTimeTaskApi.Params params = new ListenFinishTimeTaskApi.Params();
        //目标时间转换成秒
        params.audioTime = (timeTaskData.targetTime * 60) + "";
        // After a success, this stays false until getTimeTaskData succeeds again.
        isCanFinishTask = false;
        api.request(MyApplication.getInstance(), params, new ResultCallback<ListenFinishTimeTaskApi.Results>() {
            @Override
            public void onSuccess(ListenFinishTimeTaskApi.Results results) {
                // Clearing timeTaskData before the refetch lets the next unfinished timed task
                // replace it.
                PlayAppHelper.get().saveListenTask();
                timeTaskData = null;
                SmLog.info(TAG + "=====请求普通任务完成成功==");
                getTimeTaskData();
            }

            @Override
            public void onError(int code, String msg) {
                isCanFinishTask = true;
                SmLog.info("" + msg);
            }
        });
    }

    //完成活动任务
    private void finishActivityTask() {
        // Reads activityTaskItem directly; changeActivityTask calls this only while it is
        // non-null.
        BaseApi api = new ListenFinishActivityTaskApi();
        ListenFinishActivityTaskApi.Params params = new ListenFinishActivityTaskApi.Params();
        params.taskId = activityTaskItem.taskId + "";
        params.id = activityTaskItem.id + "";
        api.request(MyApplication.getInstance(), params, new ResultCallback<ListenFinishActivityTaskApi.Results>() {
            @Override
            public void onSuccess(ListenFinishActivityTaskApi.Results results) {
                //清空计时
                SmLog.info(TAG + "=====请求活跃任务完成成功==");
                // stopActivityTaskTimer saves the running count and clears the task; the zero
                // written next must come after it, so the next task starts from 0 saved seconds.
                stopActivityTaskTimer();
                //本地保存时长为0
                saveActivityTaskTime(0);
                //请求下一个任务数据
                getActivityTaskData();
                // Re-enabled only after the refetch is issued, so the cleared task can't trigger
                // another completion in between.
                isCanFinishActivity = true;
            }

            @Override
            public void onError(int code, String msg) {
                isCanFinishActivity = true;
                SmLog.info("" + msg);
            }
        });
    }

    /**
     * Skips when no red bag is set or a request is pending or has succeeded; the context argument
     * is not used.
     */
    public void finishRedBagTask(final Context context) {
        if (this.redBag == null) {
            return;
        }
        if (!this.isCanFinishRedTask) {
            return;
        }
        BaseApi api = new UpdateTaskApi();
        UpdateTaskApi.Params params = new UpdateTaskApi.Params();

        params.task_id = this.redBag.taskId + "";
        isCanFinishRedTask = false;
        api.request(MyApplication.getInstance(), params, new ResultCallback<UpdateTaskApi.Results>() {
            @Override
            public void onSuccess(UpdateTaskApi.Results results) {
                SmLog.info(TAG + "=====请求新人红包任务完成成功==");
                // 保存状态
                saveShowRedBagTag(HAVE_FINISH_REG_TAG);
                onFinishRedBag(results.data);
            }

            @Override
            public void onError(int code, String msg) {
                isCanFinishRedTask = true;
                SmLog.info(TAG + "=====请求新人红包任务完成失败==" + msg);
            }
        });
    }


    //获取定时任务数据
    private void getTimeTaskData() {
        // Zeroes the local and player-side task timers before the request, so both read 0 until
        // data arrives.
        mTaskTime = 0;
        PlayAppHelper.get().setTaskTime(0);
        BaseApi api = new ListenTimeTaskApi();
        api.request(MyApplication.getInstance(), null, new ResultCallback<ListenTimeTaskApi.Results>() {
            @Override
            public void onSuccess(ListenTimeTaskApi.Results results) {
                //成功清空次数
                tryGetDataCount = 0;
                isCanFinishTask = true;
                // The task is cached and mTaskTime set only while a listener is registered;
                // without one, the response is dropped.
                if (listenTimeCallBack != null && results != null) {
                    //查找第一条uStatus为0的任务
                    for (int i = 0; i < results.data.size(); i++) {
                        ListenTimeTaskApi.Data item = results.data.get(i);

                        // Takes the first task whose uStatus is 0; if none matches, timeTaskData
                        // keeps its previous value.
                        if (item.uStatus == 0) {
                            //缓存该任务
                            timeTaskData = item;
                            break;
                        }
                    }
                    if (timeTaskData != null) {
                        // Timer length in seconds from target minutes: 20 gives 1200.
                        mTaskTime = timeTaskData.targetTime * 60;
                    }
                    listenTimeCallBack.onTimeTaskData(results.data);
                }
            }

            // Failures are ignored, leaving mTaskTime at the 0 set before the request.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    //************************普通任务和定时任务*********************************************************************************


    //获取活动任务数据
    private void getActivityTaskData() {
        // Zeroes the speed timer locally and in the player before fetching; it stays 0 unless the
        // response enables speed.
        mSpeedTime = 0;
        PlayAppHelper.get().setSpeedTime(0);
        BaseApi api = new ListenActivityTaskApi();
        api.request(MyApplication.getInstance(), null, new ResultCallback<ListenActivityTaskApi.Results>() {
            @Override
            public void onSuccess(ListenActivityTaskApi.Results results) {
                // Returns on an incomplete response, leaving activityTaskItem unchanged.
                if (results == null || results.data == null || results.data.list == null) {
                    return;
                }
                if (listenTimeCallBack != null) {
                    listenTimeCallBack.onActivityTaskData(results.data);

                    // With speed enabled, a nonzero stored total wins; otherwise the server's
                    // minutes are used, so a stored 0 with speedTime 10 gives 600.
                    if (results.data.isSpeed == 1) {
                        if (getAllSpeedTime() == 0) {
                            mSpeedTime = results.data.speedTime * 60;
                        } else {
                            mSpeedTime = getAllSpeedTime();
                        }
                    }
                }
                //查找第一条需要完成的任务
                for (int i = 0; i < results.data.list.size(); i++) {
                    ListenActivityTaskApi.Item item = results.data.list.get(i);
                    if (item.status == 0) {
                        //缓存状态
                        activityTaskItem = item;
                        SmLog.info(TAG + "=====当前任务=id=" + activityTaskItem.id);
                        //这里保存之前记录的时间
                        if (activityRewardTimeCount > 0) {
                            //将累计秒数保存到本地
                            saveActivityTaskTime(activityRewardTimeCount);
                        }
                        PlayAppHelper.get().setActivityTaskTime(0);
                        break;
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public ListenActivityTaskApi.Item getActivityTaskItem() {
        return activityTaskItem;
    }

    public View getAdView() {
        return adView;
    }

    public int getmSpeedTime() {
        return mSpeedTime;
    }

    public int getmTaskTime() {
        return mTaskTime;
    }

    public ListenTimeTaskApi.Data getTimeTaskObj() {
        return timeTaskData;
    }

    /**
     * VIP users may always listen; others may while the current seconds plus stored lock seconds
     * stay below maxTime, so 100 + 500 against 600 returns false.
     */
    public boolean isCanListen(int currentTime, int maxTime) {
        if (UserInfoHelper.getInstance().isVip(MyApplication.getInstance())) {
            return true;
        }
        return currentTime + getLockTime() < maxTime;
    }

    /**
     * Most notifications arrive on the UI thread; onActivityTaskData and onTimeTaskData come from
     * the request callbacks, and progress updates come through postThread.
     */
    public interface ListenTimeCallBack {
        void onActivityTaskData(ListenActivityTaskApi.Data data);
        //设置金币增加数量
        void onActivityTaskGoldChange(int progress);
        //设置活动任务进度条
        void onActivityTaskProgress(int progress);

        void onFinishRedBag(UpdateTaskApi.Data data);
        //听书时间改变
        void onListenTaskChange(int readCount, int readTime);
        //倍速计时改变
        void onSpeedTimeChange(int goldTime);
        //倍速任务完成
        void onSpeedTimeFinish();

        void onTimeTaskData(ArrayList<ListenTimeTaskApi.Data> list);
    }

    /**
     * Shows a reward video at position "11"; the context is cast to Activity. Every
     * onVideoProgress event calls callBack.finish() and the player's finishVideo.
     */
    public void showVideo(final Context context, final OnVideoCallBack callBack, String namespace) {
        QqjAdSdk.showVideoAd(new QqjAdConf.Builder().setPosition("11")
                        .setDataMap(AdConfig.buildPositionParams("", namespace)).build(),
                (Activity) context,
                new VideoAdListener() {
                    @Override
                    public void onRequest() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoProgress(int j) {
                        if (callBack != null) {
                            callBack.finish();
                        }
                        PlayAppHelper.get().finishVideo();
                    }

                    @Override
                    public void onShow() {
                        // Tells the player a video is on screen.
                        PlayAppHelper.get().gotoVideo();
                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onError(int i, String s) {
                        // Shows the error code followed by "]" as a toast.
                        ToastUtils.getInstance().show(context, i + "]");
                    }
                });
    }

    /**
     * Called by showVideo on each video progress event.
     */
    public interface OnVideoCallBack {
        void finish();
    }

}
