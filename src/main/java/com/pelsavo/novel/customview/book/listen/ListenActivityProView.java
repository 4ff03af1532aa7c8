/*
 * Shows a circular progress badge for the listening activity task. setData stores the task data,
 * makes the view visible when the list is non-empty, and labels it with either the number of
 * claimable rewards or a zero-coin placeholder. changeGold, given listened seconds, recomputes
 * that label. A click opens a ListenActivityTaskView dialog, which is created on the first click
 * and reused after. changeTime and onFinishTime only forward to that dialog, so they do nothing
 * before the first click.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.common.utils.EventHelper;
import com.renlemex.common.widget.CircularProgressView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenActivityTaskApi;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import app.share.TaskKeys;

import java.text.DecimalFormat;

//活动进度条控件
public class ListenActivityProView extends RelativeLayout {
    public TextView tv;
    public CircularProgressView progressView;

    public Context context;
    /**
     * Written only by isHasReward and read right after it to build the pending-claim label.
     */
    public int rewardCount = 0;//可以领取的数值
    public ListenActivityTaskView rewardView;
    public ListenActivityTaskApi.Data activityTaskData;
    /**
     * Prints the projected coin value with one decimal place, e.g. 12.34 prints as 12.3 and 2 as
     * 2.0.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("##0.0");
    public ListenActivityProView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ListenActivityProView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ListenActivityProView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listening_activity_pro_layout, this);
        progressView = findViewById(R.id.listen_progress_activity_reward);
        tv = findViewById(R.id.tv_progress_activity_reward);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is requested on every click, even when activityTaskData is still null and
                // no dialog opens.
                ListenTaskHelper.getInstance().loadAd(context, TaskKeys.dialogActivityTask);
                if (activityTaskData != null) {
                    // The dialog view is kept after the first click so that later changeTime and
                    // onFinishTime calls reach it.
                    if (rewardView==null) {
                        rewardView = new ListenActivityTaskView(context);
                    }
                    // showView runs before setData because showView clears the countdown text, and
                    // setData then writes a fresh zero countdown.
                    rewardView.showView(context);
                    rewardView.setData(activityTaskData);
                    EventHelper.showListenPopup(context, "listen_active", "" + PlayAppHelper.get().getListenTime());
                }
            }
        });
    }

    /**
     * Counts the leading items with status 1 and stops at the first status 0; any other status is
     * skipped without stopping. For example, statuses 1,2,1,0,1 give rewardCount 2 and true. A
     * null or empty list gives 0 and false.
     */
    private boolean isHasReward() {
        rewardCount = 0;
        boolean hasReward = false;
        if (activityTaskData == null || activityTaskData.list == null) {
            return hasReward;
        }
        for (int i = 0; i < activityTaskData.list.size(); i++) {
            int status = activityTaskData.list.get(i).status;
            //0  不可领取  1    可领取
            if (status == 1) {
                rewardCount++;
                hasReward = true;
            } else {
                if (status == 0) {
                    //说明是  0  值，，，不可领取的  情况下  就跳出
                    break;
                }
            }
        }
        return hasReward;
    }

    //改变收益值
    public void changeGold(int time) {
        if (isHasReward()) {
            tv.setText("待领取x" + rewardCount);
        } else {
            ListenActivityTaskApi.Item obj = ListenTaskHelper.getInstance().getActivityTaskItem();
            if (obj != null) {
                // obj.time is multiplied by 60 into seconds, and the coins scale linearly: with
                // time 300 and an item of 10 and 20 gold, the value is 300/600*20 = 10.0.
                float listenedSeconds = Float.parseFloat("" + time);
                float taskSeconds = Float.parseFloat("" + obj.time*60);
                float value=(listenedSeconds / taskSeconds)*obj.gold;
                tv.setText("+" + decimalFormat.format(value) + "币");
            }
        }
    }
    //改变时间的
    public void changeTime(int second) {
        if (rewardView != null) {
            rewardView.changeTime(second);
        }
    }
    //倒计时结束
    public void onFinishTime(){
        if(rewardView!=null){
            rewardView.onFinishTime();
        }
    }

    /**
     * Null data or a null list is not stored, but the label below is still rewritten from whatever
     * data was stored earlier. This method only ever makes the view visible; it never hides it.
     */
    public void setData(ListenActivityTaskApi.Data taskData) {
        if (taskData != null && taskData.list != null) {
            this.activityTaskData = taskData;
            if (rewardView != null) {
                rewardView.setData(taskData);
            }
            if (taskData.list.size() > 0) {
                setVisibility(View.VISIBLE);
            }
        }
        if (isHasReward()) {
            tv.setText("待领取x" + rewardCount);
        } else {
            tv.setText("+0币");
        }
    }

    /**
     * The value goes straight to CircularProgressView, so it must be on that widget's scale.
     */
    public void setProgress(int time){
        progressView.setProgress(time);
    }
}
