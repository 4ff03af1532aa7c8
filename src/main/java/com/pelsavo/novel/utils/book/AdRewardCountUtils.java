/*
 * Tracks one ad-experience reward task for reading, with the task's limits held in memory and its
 * daily counters kept in AppReadFiled storage under fixed keys. intRead loads the task and its
 * target minutes, saveShow counts each display and fires trigger() or closes the task, outRead
 * stamps the time the reader left, and setUnclaimedState turns that elapsed time into a claimable
 * reward and fires finish(). checkDay wipes the stored counters when the calendar day changes.
 * rewardState is shared by all these methods, and each guard can force it to TASK_CLOSE_STATE.
 */
package com.pelsavo.novel.utils.book;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.AdvertisementName;

import java.util.Calendar;

public class AdRewardCountUtils {
    /**
     * Target reading time in minutes, copied from targetTime; setUnclaimedState multiplies it by
     * 60*1000 to get milliseconds.
     */
    public int rewardTime = 0;
    public  Calendar calendar=null;
    public AdvertisementName.AdExperience adExperience;
    /**
     * Starts closed until setRewardState or setUnclaimedState opens it.
     */
    public int rewardState=TASK_CLOSE_STATE;
    public static final int IMMEDIATELY_STATE=0;//实时
    public static final int UNCLAIMED_STATE=1;//未领取
    public static final int RECEIVED_STATE=2;//已领取
    public static final int NO_REWARD=0;//没有金币
    public static final int TASK_CLOSE_STATE=-1;//任务被关闭
    /**
     * Multiplies rewardTime to give the upper end of the window in which an exit still earns the
     * reward.
     */
    public static final int multiple=10;//退出后奖励有效时间
    public static AdRewardCountUtils rewardCountUtils;

    public AdRewardEventCallBack rewardEventCallBack;
    /**
     * Creates the shared instance lazily on first call and returns that same object afterwards.
     */
    public static AdRewardCountUtils getInstance() {
        if (rewardCountUtils == null)
            rewardCountUtils = new AdRewardCountUtils();
        return rewardCountUtils;
    }

    public AdRewardCountUtils() {
        // The date is captured here; checkDay refreshes it so it compares against the current day.
        calendar =Calendar.getInstance();

    }

    public void setRewardEventCallBack(AdRewardEventCallBack rewardEventCallBack) {
        this.rewardEventCallBack = rewardEventCallBack;
    }
    public interface AdRewardEventCallBack{
        public void trigger();
        public void finish();
    }
    public int getRewardState() {
        return rewardState;
    }


    /**
     * The requested state is stored only if a task is loaded, claims remain, and today's stored
     * show count is below highestTrigger; otherwise the state is forced to closed.
     */
    public void setRewardState(int rewardState) {
        if(adExperience==null){
            this.rewardState=TASK_CLOSE_STATE;
            SmLog.info("AdReward======beannull==-1");
            return;
        }else if(adExperience.limitCnt-adExperience.finishNum<=0){
            this.rewardState=TASK_CLOSE_STATE;
            SmLog.info("AdReward======超出最高领取==-1");
            return;
        }
        int count= AppReadFiled.getInstance().getInt(MyApplication.getInstance(),"ad_reward_show_count_key");
        if( count>= adExperience.highestTrigger){
            this.rewardState=TASK_CLOSE_STATE;
            SmLog.info("AdReward======超出当天最高展示==-1");
            return;
        }
       SmLog.info("AdReward======正常设置=="+rewardState);
        this.rewardState = rewardState;
    }

    public AdvertisementName.AdExperience getAdExperience() {
        return adExperience;
    }

    /**
     * A null argument clears the task but leaves rewardTime at its previous value.
     */
    public void intRead(AdvertisementName.AdExperience adExperience) {
        this.adExperience = adExperience;
        if (adExperience != null) {

            SmLog.info("AdReward======highestTrigger=="+adExperience.highestTrigger+"==limitCnt=="+adExperience.limitCnt
             +"==finishNum=="+adExperience.finishNum+"===viewNum==="+adExperience.viewNum+"===="+adExperience.targetTime);
            this.rewardTime = adExperience.targetTime;
        }
    }


    public void setUnclaimedState() {
            if(adExperience==null) {
                rewardState=TASK_CLOSE_STATE;
                SmLog.info("AdReward======adExperience=null==");
            }else if(adExperience.limitCnt-adExperience.finishNum<=0){
                SmLog.info("AdReward======NO_REWARD==");
                rewardState=TASK_CLOSE_STATE;
            }else{
                // Reads the exit time that outRead saved; checkDay and reset write 0 here.
                long time=AppReadFiled.getInstance().getLong(MyApplication.getInstance(),"out_read_time_key");
                // With no recorded exit the state is left unchanged.
                if(time<=0) {
                    SmLog.info("AdReward======time <= 0==");
                    return;
                }
                long tiemSpan=System.currentTimeMillis()-time;
                // Example: with rewardTime 5, a gap over 300000 ms and up to 3000000 ms (5 to 50
                // minutes) makes the reward claimable.
                if(tiemSpan> rewardTime *60*1000&&tiemSpan<= rewardTime *multiple*60*1000) {
                    rewardState = UNCLAIMED_STATE;
                    SmLog.info("AdReward======满足体验条件=="+rewardState);
                    if (rewardEventCallBack != null) {
                        rewardEventCallBack.finish();
                    }
                }else{
                    SmLog.info("AdReward======时间不满足=="+tiemSpan);
                }
            }
    }
    public void outRead() {
        // The exit time is recorded only while the task is in the immediate state.
        if(rewardState==IMMEDIATELY_STATE){
            AppReadFiled.getInstance().saveLong(MyApplication.getInstance(),"out_read_time_key",System.currentTimeMillis());
        }
    }
    public void saveShow(){
        int count= AppReadFiled.getInstance().getInt(MyApplication.getInstance(),"ad_reward_show_count_key");
        // A negative stored count is treated as zero before adding one.
        if(count<0){
            count=0;
        }
        AppReadFiled.getInstance().saveInt(
                MyApplication.getInstance(),"ad_reward_show_count_key",count+1);
        if(adExperience!=null){
            // Compares the count before this increment, so closing happens once the prior
            // count already reaches highestTrigger; otherwise trigger() fires.
            if(count>=adExperience.highestTrigger){
                rewardState=TASK_CLOSE_STATE;
                SmLog.info("AdReward======count > adExperience.highestTrigger=="+(count+1));
            }else if (rewardEventCallBack != null) {
                rewardEventCallBack.trigger();
            }
        }

        SmLog.info("AdReward======saveShow=="+(count+1));

    }

    public boolean checkDay(){
        // Calendar.DATE is the day of month; the full date is kept beside it, so the same day
        // number in a later month is a new day too.
        calendar =Calendar.getInstance();
        int day=calendar.get(Calendar.DATE);
        // Packs the date as a yyyymmdd number; Calendar.MONTH counts from zero, hence the +1.
        int date=calendar.get(Calendar.YEAR)*10000+(calendar.get(Calendar.MONTH)+1)*100+day;
        int savedDate=AppReadFiled.getInstance().getInt(MyApplication.getInstance(),"ad_reward_date_key");
        // A missing stored date while the stored day matches today adopts today's date and skips
        // the reset.
        if(savedDate<=0&&day==getDay()){
            savedDate=date;
            AppReadFiled.getInstance().saveInt(MyApplication.getInstance(),"ad_reward_date_key",date);
        }
        // Either a different day of month or a different full date clears the exit time and show
        // count and closes the task.
        if(day!= getDay()||savedDate!=date){
            rewardState=TASK_CLOSE_STATE;
            AppReadFiled.getInstance().saveLong(MyApplication.getInstance(),"out_read_time_key",0);
            AppReadFiled.getInstance().saveInt(MyApplication.getInstance(),"ad_reward_day_key",day);
            AppReadFiled.getInstance().saveInt(MyApplication.getInstance(),"ad_reward_date_key",date);
            AppReadFiled.getInstance().saveInt(MyApplication.getInstance(),"ad_reward_show_count_key",0);
            return true;
        }
        return false;
    }
    private int getDay(){
        return AppReadFiled.getInstance().getInt(MyApplication.getInstance(),"ad_reward_day_key");
    }

    /**
     * Keeps adExperience and the stored show count; only the exit time, target time, state and
     * callback are cleared.
     */
    public void reset(){
        AppReadFiled.getInstance().saveLong(MyApplication.getInstance(),"out_read_time_key",0);
        rewardTime=0;
        rewardState=TASK_CLOSE_STATE;
        rewardEventCallBack=null;
        SmLog.info("AdReward======reset==");

    }

    public String getGoldNum() {
        if(adExperience!=null){
            return adExperience.rewardGold+"";
        }
        // Returns an empty string when no task is loaded.
        return "";
    }
}
