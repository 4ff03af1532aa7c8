/*
 * Tracks, per user, how many chapters have been read so a chapter-end task can be offered every
 * jumpPreNum chapters, and claims that task's reward. saveReadChapter raises a read count kept in
 * the chapter_end_task preferences file, but skips this while a cooldown runs or while a task is
 * already due. isShowTask reports a task as due when that count is a positive multiple of
 * jumpPreNum and no task is pending or already shown. The reader then marks the task pending with
 * setAddShow; checkPosition drops it once the reader moves jumpPreNum or more past the recorded
 * position, and setHaveShow records it as shown. finishTask sends the task id to the finish API,
 * shows a reward dialog and starts the server-given cooldown that isCooling checks. All of this
 * state lives on one lazily created shared instance, and setConfig must supply jumpPreNum before
 * anything is counted.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;

import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.api.read.FinishChapterEndTaskApi;
import com.pelsavo.novel.bean.book.AdvertisementName;
import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.utils.book.ReadGoldDialogUtils;

import d.k.b.callback.ResultCallback;
import app.model.record.RecordDetail;

public class ChapterEndTaskHelper {

    public static ChapterEndTaskHelper helper;

    /**
     * Chapters between tasks, copied from the config by setConfig; it stays 0 until then, which
     * makes isShowTask and saveReadChapter do nothing.
     */
    public int jumpPreNum=0;

    //待展示时记录的位置
    public int showPosition=0;

    /**
     * Set once the pending task has been shown; it blocks isShowTask until saveReadChapter clears
     * it on the next counted chapter.
     */
    public boolean isHaveShow=false;

    /**
     * Creates the shared instance on first call; every caller then reads and writes the same
     * fields.
     */
    public static ChapterEndTaskHelper getInstance() {
        if (helper == null) {
            helper=new ChapterEndTaskHelper();
        }
        return helper;
    }

    /**
     * 与待展示位置的间隔达到jumpPreNum时取消待展示
     */
    public void checkPosition(int position){
        // Example: showPosition 10 and jumpPreNum 3 cancel the pending task at position 13 or
        // later; positions 10 to 12, or earlier ones, keep it.
        if((position-showPosition)>=jumpPreNum){
            isAddShow=false;
        }
    }


    /**
     * 结束后执行
     */
    public void finishTask(Context context,String task_id){

        BaseApi api=new FinishChapterEndTaskApi();
        FinishChapterEndTaskApi.Params params=new FinishChapterEndTaskApi.Params();
        params.task_id=task_id;
        DialogHelper.getInstance().show(context,"正在发放奖励...");
        api.request(context, params, new ResultCallback<FinishChapterEndTaskApi.Results>() {
            @Override
            public void onSuccess(FinishChapterEndTaskApi.Results result) {
                // The progress dialog opened above is dismissed before the result is checked.
                DialogHelper.getInstance().dismiss();
                // A null result, data or context skips the dialog, the cooldown and both events,
                // leaving only the dismissal above.
                if(result!=null){
                    if(result.data!=null){
                        if(context!=null){
                            //弹框
                            ReadGoldDialogUtils readGoldDialogUtils = new ReadGoldDialogUtils(context);
                            //按奖励类型选择弹框类型
                            if (result.data.awardType == 1) {
                                readGoldDialogUtils.show(new GoldDialogData(result.data.awardAmount, 1));
                            } else if (result.data.awardType == 2) {
                                readGoldDialogUtils.show(new GoldDialogData(result.data.awardAmount, 2));
                            } else if (result.data.awardType == 3) {
                                // Type 3 alone also posts an EventBus record before its dialog;
                                // any type other than 1 to 3 falls back to dialog kind 4.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordDetail(8));
                                readGoldDialogUtils.show(new GoldDialogData(result.data.awardAmount, 3));
                            } else {
                                readGoldDialogUtils.show(new GoldDialogData(result.data.awardAmount, 4));
                            }

                            // cdTime is in seconds, since isCooling compares it with elapsed
                            // milliseconds divided by 1000; zero or less starts no cooldown.
                            FinishChapterEndTaskApi.Data data=result.data;

                            DialogHelper.getInstance().dismiss();
                            //设置冷却时间
                            setCooling(context,data.cdTime);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordDetail(19));
                            EventHelper.eventChapterEndTask(context,task_id+"", 3);
                        }
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
            }
        });
    }

    //初始化
    public void init(){
        // Clears only the in-memory flags; the persisted read count and cooldown survive.
        isAddShow=false;
        isHaveShow=false;
        SmLog.info("chapter_end_task===重置=");
    }

    //记录已经展示过
    public void setHaveShow(boolean isHaveShow) {
        this.isHaveShow = isHaveShow;
        // Any call also clears the pending flag, whichever value is passed.
        isAddShow=false;
    }

    public void setConfig(AdvertisementName.ChapterEndTaskConf chapterEndTaskConf){
        jumpPreNum=chapterEndTaskConf.jumpPerNum;
    }

    //是否已添加待展示
    public boolean isAddShow=false;
    public void setAddShow(boolean isAddShow,int pos) {
        // pos is remembered as showPosition, the base that checkPosition measures from.
        this.isAddShow = isAddShow;
        this.showPosition=pos;
    }

    /**
     * Each key below is prefixed with the current uid, so every user keeps a separate count and
     * cooldown in the same file.
     */
    public static final String COOLING_TIME_KEY="cooling_Time";

    public static final String START_COOLING_TIME_KEY="start_cooling_time_key";

    public static final String IS_COOLING_KEY="is_cooling_key";

    public static final String READ_COUNT_KEY="count_KEY";

    public static final String FILE_NAME="chapter_end_task";

    public void setCooling(Context context,int time){

        // Stores the flag, the duration and the start time together; a non-positive time leaves
        // any earlier cooldown untouched.
        if(time>0){
            SmLog.info("chapter_end_task===进入冷却时间");
            SharedPreferencesUtils.getInstance().saveBoolean(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+IS_COOLING_KEY,true);
            SharedPreferencesUtils.getInstance().saveLong(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+COOLING_TIME_KEY,time);
            //设置冷却时间
            SharedPreferencesUtils.getInstance().saveLong(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+START_COOLING_TIME_KEY,System.currentTimeMillis());
        }
    }

    public boolean isCooling(Context context){
        boolean isCooling=SharedPreferencesUtils.getInstance().getBoolean(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+IS_COOLING_KEY,false);
        if(isCooling){
            long time=SharedPreferencesUtils.getInstance().getLong(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+COOLING_TIME_KEY,0);
            long startTime=SharedPreferencesUtils.getInstance().getLong(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+START_COOLING_TIME_KEY,0);
            // Example: time 60 with 61000 ms elapsed gives 61 > 60, which ends the cooldown and
            // clears the stored flag; 60999 ms truncates to 60 and still counts as cooling.
            long reCoolTime = System.currentTimeMillis() - startTime;
            reCoolTime = reCoolTime / 1000;
            if (reCoolTime > time) {
                SmLog.info("chapter_end_task===解除冷却时间");
                isCooling=false;
                SharedPreferencesUtils.getInstance().saveBoolean(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+IS_COOLING_KEY,false);
            }
        }
        return isCooling;
    }

    /**
     * 判断是否展示章末任务
     * 已展示过不在重复展示
     * 根据阅读章节数判断展示
     */
    public boolean isShowTask(Context context){
        SmLog.info("chapter_end_task===isAddShow="+isAddShow+"===isHaveShow="+isHaveShow+"==jumpPreNum="+jumpPreNum);
        if(isAddShow){
            return false;
        }
        if(isHaveShow) {
            return false;
        }
        // This check also keeps the modulo below from dividing by zero.
        if(jumpPreNum==0){
            return false;
        }
        int count= SharedPreferencesUtils.getInstance().getInt(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+READ_COUNT_KEY,0);
        if(count==0){
            return false;
        }
        // Example: with jumpPreNum 3, a task is due at counts 3, 6 and 9; count 4 is not.
        if(count%jumpPreNum==0){
            SmLog.info("chapter_end_task===准备触发任务");
            return true;
        }else{
            return false;
        }
    }

    public void saveReadChapter(Context context){
        //是冷却状态不计算
        if(isCooling(context)) {
            return;
        }
        //是否满足触发条件不计算
        if(isShowTask(context)){
            // While a task is due, the count stops at its multiple, so it stays due until the task
            // is marked pending or shown.
            return;
        }

        if(jumpPreNum==0){
            return;
        }
        // Reaching here after a shown task moves the count past its multiple: with jumpPreNum 3,
        // count 3 and isHaveShow true, the flag clears and the count becomes 4.
        isHaveShow=false;
        int count= SharedPreferencesUtils.getInstance().getInt(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+READ_COUNT_KEY,0);
        count++;
        SharedPreferencesUtils.getInstance().saveInt(context,FILE_NAME, UserInfoHelper.getInstance().getUid(context)+READ_COUNT_KEY,count);
        SmLog.info("chapter_end_task===saveReadChapter="+count);

        isShowTask(context);
    }
}
