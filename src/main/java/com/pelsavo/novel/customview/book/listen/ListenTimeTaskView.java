/*
 * A panel for a listening-time reward task, built to be shown in a bottom dialog. setData fills
 * the reward list, the earned-today label, the next-reward label and the progress bar, all from
 * the passed list and from ListenTaskHelper's current task and task time. After that,
 * changeProgressBar can refresh the bar and the remaining-time label from outside. showView wraps
 * the panel in a ButtomDialogView. The close button and the adapter's task action both dismiss
 * that dialog.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenTimeTaskApi;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;

import app.listen.adapter.ListenTimeRewardAdapter;
import app.model.Offset;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ListenTimeTaskView extends RelativeLayout implements View.OnClickListener {
    /**
     * Backing list shared with the adapter by reference, so setData mutates it in place rather
     * than replacing it.
     */
    public ArrayList<ListenTimeTaskApi.Data> list;
    public Context context;
    public ListenTimeRewardAdapter adapter;
    public TextView tvLeft, tvRight;
    public ProgressBar progressBar;

    public ListenTimeTaskView(Context context) {
        super(context);
        this.context = context;
        list = new ArrayList<>();
        init();
    }

    public ListenTimeTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        list = new ArrayList<>();
        init();
    }

    public ListenTimeTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        list = new ArrayList<>();
        init();
    }

    private void init() {
        // Inflates into this view as parent, so every findViewById below resolves within the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.listening_time_task_layout, this);
        findViewById(R.id.iv_close_listen_time_reward).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_listen_time_reward);
        tvLeft = findViewById(R.id.tv_get_all_listen_time_reward);
        tvRight = findViewById(R.id.tv_time_and_price_listen_time_reward);
        progressBar = findViewById(R.id.progressbar_listen_time_reward);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 1, getResources().getColor(R.color.eeff12)));
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ListenTimeRewardAdapter(context, list);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_more_listen_time_reward).setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the list a fixed height of two thirds of the screen height, e.g. 1920 px tall
        // gives 1280 px, instead of wrapping its content.
        layoutParams.height = (int) (BaseUiUtils.getInstance(context).displayMetricsHeight * 2.0 / 3.0);
        recyclerView.setLayoutParams(layoutParams);
        // Tapping a task action in a row closes the enclosing dialog if showView has created one.
        adapter.setListener(new ListenTimeRewardAdapter.RewardClickListener() {
            @Override
            public void onTaskAction() {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
    }

    /**
     * Replaces the list contents and refreshes the adapter, then both labels. getNextGold must run
     * before setProgressBar because it sets allTaskTime, which the progress ratio divides by.
     */
    public void setData(ArrayList<ListenTimeTaskApi.Data> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        tvLeft.setText(getGold());
        tvRight.setText(getNextGold());
        setProgressBar();
    }

    /**
     * Sums rewardGold over entries whose uStatus is 2, e.g. two such entries worth 50 and 100 give
     * a label with 150. An empty list gives 0.
     */
    private String getGold() {
        int gold = 0;
        for (int i = 0; i < list.size(); i++) {
            ListenTimeTaskApi.Data data = list.get(i);
            if (data.uStatus == 2) {
                gold = gold + data.rewardGold;
            }
        }
        return "今日己赚" + gold + "金币";
    }

    /**
     * Reward of the current task as last read by getNextGold. 0 makes changeProgressBar show the
     * all-tasks-done text.
     */
    public int nowGold = 0;
    public ButtomDialogView buttomDialogView;

    /**
     * Reads the current task from ListenTaskHelper. It stores the target in seconds in allTaskTime
     * and returns the minutes still to listen. For example, targetTime 30 and a task time of 600
     * give allTaskTime 1800 and 30 - 10 = 20 minutes. With no current task, the gold stays 0 and
     * the done text is returned.
     */
    private String getNextGold() {
        ListenTimeTaskApi.Data data = ListenTaskHelper.getInstance().getTimeTaskObj();
        int time = 0;
        int gold = 0;
        if (data != null) {
            gold = data.rewardGold;
            time = data.targetTime;
            allTaskTime = time * 60;
            time = time - ListenTaskHelper.getInstance().getTaskTime() / 60;
        }
        // Clamps an overrun, e.g. a task time past the target, to 0 minutes rather than showing a
        // negative value.
        if (time < 0) {
            time = 0;
        }
        nowGold = gold;
        if (gold == 0) {
            return "已完成所有任务";
        } else {
            return "再听" + time + "分钟可领" + gold + "金币";
        }
    }

    /**
     * Target of the current task in seconds. It is only updated by getNextGold when a task exists.
     */
    public int allTaskTime = 0;

    /**
     * Sets the bar to the given progress and rewrites the right label from a remaining time in
     * seconds. Whole minutes are shown while at least one minute is left, otherwise seconds.
     */
    public void changeProgressBar(int progress, int time) {
        progressBar.setProgress(progress);
        if (nowGold == 0) {
            tvRight.setText("已完成所有任务");
        } else {
            int second = time;
            // The cast truncates, so 125 s gives 2 minutes and 59 s gives 0.
            int min = (int) (Float.parseFloat("" + second) / 60.0);
            SmLog.info("kkkkk========taskTime=" + min);
            String str = min + "分钟";
            // Under a minute, shows seconds instead, e.g. 45 s shows as 45 seconds rather than 0
            // minutes.
            if (min == 0) {
                str = second % 60 + "秒";
            }
            tvRight.setText("再听" + str + "可领" + nowGold + "金币");
        }
    }

    private void setProgressBar() {
        int taskTime = ListenTaskHelper.getInstance().getTaskTime();
        SmLog.info("kkkkk========taskTime=" + taskTime + "====allTaskTime==" + allTaskTime);
        // Percentage of elapsed task time over allTaskTime, truncated to int. For example, 600 of
        // 1800 gives 33.
        float f = (Float.parseFloat("" + taskTime) / Float.parseFloat("" + allTaskTime)) * 100;
        progressBar.setProgress((int) f);
    }

    /**
     * Creates a new dialog around this view on each call and keeps it so the close paths can
     * dismiss it.
     */
    public void showView(Context context) {
        buttomDialogView = new ButtomDialogView(context, this);
        buttomDialogView.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_listen_time_reward) {
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        } else if (view.getId() == R.id.tv_more_listen_time_reward) {
            // Opens the main activity, then posts an Offset(2) event on the default EventBus for
            // any subscriber to act on.
            MainActivity.invoke(context);
            EventBus.getDefault().post(new Offset(2));
        }
    }
}
