/*
 * Builds the content of a bottom dialog: a five-column grid of activity rewards, a claim button, a
 * watch-video speed-up entry and a link to get more. showView wraps this same view in a new
 * ButtomDialogView each time, and isShow tracks whether that dialog is on screen, so countdown
 * ticks from changeTime and onFinishTime change the text only while it is visible. setData refills
 * the grid's list, stores taskId, and picks which buttons show from VIP status, the isAccelerate
 * flag and whether ad slot "11" has a value. onClick claims rewards through ListenTaskHelper,
 * either directly or after a video, using the same VIP and ad checks.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenActivityTaskApi;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;

import app.share.AdConfig;
import app.share.TaskKeys;
import app.listen.adapter.ActivityRewardAdapter;
import app.model.Offset;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ListenActivityTaskView extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public ButtomDialogView buttomDialogView;
    /**
     * -1 means setData has not run yet; the claim button does nothing until a real id is stored.
     */
    public int taskId = -1;
    public TextView tvChange,tvSpeed,btn;
    public boolean isShow = false;
    public ActivityRewardAdapter adapter;
    /**
     * This list is shared with the adapter. setData changes it in place, so the adapter keeps
     * working on the same instance.
     */
    public ArrayList<ListenActivityTaskApi.Item> list = new ArrayList<>();
    public void showView(Context context) {
        // Any earlier dialog is dismissed first, so at most one dialog holding this view is open
        // at a time.
        if (buttomDialogView != null) {
            buttomDialogView.dismiss();
            buttomDialogView = null;
        }
        // Cleared so that old countdown text does not show before the next setData or changeTime.
        tvChange.setText("");
        buttomDialogView = new ButtomDialogView(context, this);
        buttomDialogView.show();
        isShow = true;
        // Resets isShow on dismissal so that later countdown ticks skip the text update.
        buttomDialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });
    }

    public ListenActivityTaskView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ListenActivityTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ListenActivityTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    //活动任务 实时倒计时
    public void changeTime(int second) {
        if(isShow){
            tvChange.setText(getSpeedTime(second));
        }
    }

    //活动任务 实时倒计时结束
    public void onFinishTime(){
        if(isShow) {
            tvChange.setText(getSpeedTime(0));
        }
    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.listening_activity_task_layout,this);
        findViewById(R.id.iv_close_listen_activity_reward).setOnClickListener(this);
        btn = findViewById(R.id.tv_btn_listen_activity_reward);
        btn.setOnClickListener(this);
        findViewById(R.id.lay_play_video_listen_activity_reward).setOnClickListener(this);
        findViewById(R.id.tv_more_listen_activity_reward).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_listen_activity_reward);
        tvSpeed = (TextView) findViewById(R.id.tv_get_all_listen_activity_reward);
        tvChange = (TextView) findViewById(R.id.tv_change_listen_activity_reward);
        tvSpeed.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        adapter = new ActivityRewardAdapter(context,list);
        recyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The grid height is fixed at half the display height, e.g. 960 px on a 1920 px tall
        // display; the RecyclerView scrolls any rows beyond that.
        int h= (int) (BaseUiUtils.getInstance(context).displayMetricsHeight/2.0);
        params.height = h;
        recyclerView.setLayoutParams(params);
    }

    /**
     * @param time 加速剩余时间
     * @desc 获取加速时长
     **/
    private String getSpeedTime(int time){
        // Splits the seconds into hours, minutes and seconds, and pads each to two digits: 3725
        // gives 01:02:05 and 0 gives 00:00:00. Hours of 100 or more print with all their digits.
        int hh = time / 3600;
        int mm = (time % 3600) / 60;
        int ss = (time % 3600) % 60;

        String hhStr = "" + (hh > 0 ? (hh < 10 ? "0" + hh : "" + hh) : "00");
        String mmStr = "" + (mm > 0 ? (mm < 10 ? "0" + mm : "" + mm) : "00");
        String ssStr = "" + (ss > 0 ? (ss < 10 ? "0" + ss : "" + ss) : "00");
        return " · 加速时长 "+hhStr + ":" + mmStr + ":" + ssStr;
    }
    /**
     * data and data.list must be non-null here. The countdown text is reset to zero, and later
     * changeTime calls update it.
     */
    public void setData(ListenActivityTaskApi.Data data) {
        list.clear();
        list.addAll(data.list);
        adapter.notifyDataSetChanged();
        tvSpeed.setText("速度 " + data.speedDesc);
        taskId = data.taskId;
        tvChange.setText(getSpeedTime(0));
        // VIP users claim without a video, so both video entries are hidden.
        if(UserInfoHelper.getInstance().isVip(context)){
            btn.setText("一键领取");
            findViewById(R.id.lay_play_video_listen_activity_reward).setVisibility(View.GONE);
            findViewById(R.id.tv_play_video_listen_activity_reward).setVisibility(View.GONE);
        }else{
            btn.setText("看视频一键领取");
            if(data.isAccelerate == 1){//可加速时显示看视频加速
                findViewById(R.id.lay_play_video_listen_activity_reward).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_play_video_listen_activity_reward).setVisibility(View.GONE);
            }else {
                findViewById(R.id.lay_play_video_listen_activity_reward).setVisibility(View.GONE);
                findViewById(R.id.tv_play_video_listen_activity_reward).setVisibility(View.VISIBLE);
            }
            // When ad slot "11" has no value, the non-VIP layout falls back to the VIP one: a
            // plain claim label and no video entries. This matches the hasVideo check in onClick.
            if(!AdConfig.hasAdValue(context, "11")){
                btn.setText("一键领取");
                findViewById(R.id.lay_play_video_listen_activity_reward).setVisibility(View.GONE);
                findViewById(R.id.tv_play_video_listen_activity_reward).setVisibility(View.GONE);
            }
        }
        // Whether the button is enabled depends on ListenTaskHelper's current activity item, not
        // on the data just passed in. With no item, the button is dimmed to alpha 50 and stops
        // taking clicks.
        ListenActivityTaskApi.Item activityTaskItem =ListenTaskHelper.getInstance().getActivityTaskItem();
        if(activityTaskItem == null){//若没可领取的
            btn.setClickable(false);
            btn.getBackground().setAlpha(50);
        }else{
            btn.setClickable(true);
            btn.getBackground().setAlpha(255);
        }
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close_listen_activity_reward){
            if(buttomDialogView!=null){
                buttomDialogView.dismiss();
            }
        }else if (v.getId() == R.id.tv_btn_listen_activity_reward) {
            // Does nothing until setData has stored a task id.
            if(taskId != -1){
                boolean hasVideo = true;
                if(!AdConfig.hasAdValue(context, "11")){
                    hasVideo =false;
                }
                if(UserInfoHelper.getInstance().isVip(context)||!hasVideo){//如果是会员或没有视频
                    ListenTaskHelper.getInstance().obtainActivityTaskReward(context, taskId, 0, 2);
                }else{
                    ListenTaskHelper.getInstance().showVideo(context, new ListenTaskHelper.OnVideoCallBack() {
                        @Override
                        public void finish() {
                            // Checked again because this callback runs when the video finishes,
                            // after the click.
                            if( taskId != -1){
                                ListenTaskHelper.getInstance().obtainActivityTaskReward(context, taskId, 0, 2);
                            }
                        }
                    }, TaskKeys.activityTask);
                }
            }

        }else if (v.getId() == R.id.lay_play_video_listen_activity_reward) {
            ListenTaskHelper.getInstance().showVideo(context, new ListenTaskHelper.OnVideoCallBack() {
                @Override
                public void finish() {
                     // The speed-up call runs without checking VIP status or isAccelerate here;
                     // setData hides this entry when those rule it out.
                     ListenTaskHelper.getInstance().speedTaskReward(context);
                }
            }, TaskKeys.addSpeed);
        }else if(v.getId() == R.id.tv_more_listen_activity_reward){//去获取更多
            // Opens the main screen, then posts Offset(2) on the default EventBus for any
            // subscriber to handle.
            MainActivity.invoke(context);
            EventBus.getDefault().post(new Offset(2));
        }
    }
}
