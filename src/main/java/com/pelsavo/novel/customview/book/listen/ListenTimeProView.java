/*
 * Shows a linear progress bar and a coin or claim label for the listening-time tasks. A tap opens
 * a ListenTimeTaskView dialog when tasks exist; the dialog is created on first use and reused
 * after. setTaskList copies the tasks, forwards them to an existing dialog, makes the view visible
 * when the list is non-empty, and sets the label. changePro forwards the activity and reading
 * times to the dialog and sets the bar to activityTime.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenTimeTaskApi;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import app.share.TaskKeys;

import java.util.ArrayList;

//控制听书 阅读时长进度条
public class ListenTimeProView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public ProgressBar progressBar;
    public TextView tv;
    public ListenTimeTaskView rewardView;
    /**
     * Holds this view's own copy of the entries passed to setTaskList.
     */
    public ArrayList<ListenTimeTaskApi.Data> taskList = new ArrayList<>();

    public ListenTimeProView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ListenTimeProView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ListenTimeProView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.listening_time_pro_layout,this);
        progressBar = findViewById(R.id.progressbar_time_task_reward);
        tv = findViewById(R.id.tv_price_time_task_reward);
        findViewById(R.id.lay_time_task_reward).setOnClickListener(this);

    }
    //activityTime:时长   readtime:阅读
    public void changePro(int activityTime,int readtime){
        if(rewardView!=null){
            rewardView.changeProgressBar(activityTime,readtime);
        }
       if(progressBar != null){
            // activityTime is used directly as the progress, so it must be on the ProgressBar's
            // own max scale.
            progressBar.setProgress(activityTime);
       }
    }

    @Override
    public void onClick(View v) {
        if (R.id.lay_time_task_reward == v.getId()) {
            if(taskList.size()>0){
                if (rewardView==null) {
                    rewardView = new ListenTimeTaskView(context);
                }
                // The ad is loaded only when there are tasks, and before the dialog opens.
                ListenTaskHelper.getInstance().loadAd(context, TaskKeys.dialogOrdinaryTask);
                rewardView.showView(context);
                rewardView.setData(taskList);
                EventHelper.showListenPopup(context, "listen_time", "" + PlayAppHelper.get().getListenTime());

            }
        }
    }

    public void setTaskList(ArrayList<ListenTimeTaskApi.Data> d){
        taskList.clear();
        taskList.addAll(d);
        if(rewardView!=null){
            rewardView.setData(d);
        }
        if(taskList.size()>0){
            setVisibility(View.VISIBLE);
        }
        boolean b = false;
        int count =0;
        // Counts the leading entries with uStatus 1 and stops at the first 0; other values are
        // skipped. For example, 1,1,0,1 gives count 2.
        for(int i=0;i<d.size();i++){
            int uStatus = d.get(i).uStatus;
            if(uStatus == 1){
                b = true;
                count++;
            }else{
                if(uStatus ==0){

                    break;
                }
            }
        }
        if(b){
            tv.setText("待领取x"+count);
            progressBar.setProgress(100);
        }else{
            // With nothing to claim, the label shows the current time task's rewardGold. When
            // there is no such task, it shows a done label and fills the bar.
            if(ListenTaskHelper.getInstance().getTimeTaskObj()!=null){
                tv.setText("+"+ ListenTaskHelper.getInstance().getTimeTaskObj().rewardGold+"币");
            }else{
                tv.setText("已完成");
                progressBar.setProgress(100);
            }
        }

    }
}
