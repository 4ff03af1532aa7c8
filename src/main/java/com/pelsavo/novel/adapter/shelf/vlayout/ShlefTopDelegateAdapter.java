/*
 * Binds the shelf header for vlayout on top of BaseDelegateAdapter. Each bind rebuilds a list of
 * reminders, one per reading task not yet claimed, and hands it to a MyTextSwitcher to cycle
 * through. When the header is recycled, the switcher is closed. The task list is held by reference
 * and read again on every bind, so updates from the owner appear on the next bind.
 */
package com.pelsavo.novel.adapter.shelf.vlayout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.customview.shelf.MyTextSwitcher;

import java.util.ArrayList;

/**
 * <p>
 * 书架头部
 */
public class ShlefTopDelegateAdapter extends BaseDelegateAdapter<String> {
    /**
     * Must not be null, because onBindViewHolder iterates it directly.
     */
    public ArrayList<ReadTaskItemBean> readTaskItemBeans;

    public ShlefTopDelegateAdapter(Context context, LayoutHelper layoutHelper, int mLayoutId, ArrayList<String> list, int viewType, ArrayList<ReadTaskItemBean> mReadDurationBean) {
        super(context, layoutHelper, mLayoutId, list, viewType);
        this.readTaskItemBeans = mReadDurationBean;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Closes the switcher of the holder being recycled. The null check covers a holder whose
        // layout has no shelf_time_tv view.
        super.onViewRecycled(holder);
        if (holder != null) {
            MyTextSwitcher timeSw = (MyTextSwitcher) holder.getView(R.id.shelf_time_tv);
            if (timeSw != null) {
                timeSw.close();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);

        RelativeLayout refRLay = (RelativeLayout) holder.getView(R.id.shelf_login_dgold_view);//领取宝箱view
        MyTextSwitcher timeSw = (MyTextSwitcher) holder.getView(R.id.shelf_time_tv);
        TextView getTv = (TextView) holder.getView(R.id.shelf_get_tv);
        getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //循环添加未领取任务的时间提示
        ArrayList<String> mTimeList = new ArrayList<>();
        // Only tasks with finish_time 0 produce a message. For example, unfinished tasks with
        // targets 10 and 30 give "今日阅读 10 分钟任务奖励待领取" and "今日阅读 30 分钟任务奖励待领取".
        for (ReadTaskItemBean taskBean : readTaskItemBeans) {
            if (taskBean.getFinish_time() == 0) {
                String text = "今日阅读 " + taskBean.getTarget_time() + " 分钟任务奖励待领取";
                mTimeList.add(text);
            }
        }
        // With no unfinished tasks the switcher is not given new texts, so it keeps whatever it
        // had from an earlier bind.
        if (mTimeList.size() > 0) {
            timeSw.setResources(mTimeList);
            timeSw.setTextStillTime(5000L);
        }

        refRLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
