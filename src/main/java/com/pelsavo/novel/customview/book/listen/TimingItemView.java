/*
 * A sleep-timer picker shown in a bottom dialog. On construction it reads the saved
 * "listener_time" value and builds seven labelled rows that parallel the times array, marking the
 * saved choice as selected. A pick saves the matching times entry, dismisses the dialog and, if a
 * callback is set, reports type 2 with the row index and label. Because the pick handler dismisses
 * without a null check, setButtomDialogView must be called before any row is tapped.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.listen.SelectItemBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;

import com.pelsavo.novel.adapter.book.listen.ComSelectorItemAdapter;
import com.pelsavo.novel.listener.book.ComSelectCallBack;

import java.util.ArrayList;

public class TimingItemView extends RelativeLayout implements View.OnClickListener {
    public ButtomDialogView buttomDialogView;
    public Context context;
    public ComSelectCallBack callBack;

    public ComSelectorItemAdapter adapter;
    public ArrayList<SelectItemBean> selectItemBeans = new ArrayList<>();
    /**
     * Index into times and the row labels of the choice marked as selected.
     */
    public int selectposition = 0;
    // seconds; -1 = off, -2 = until the end of the chapter
    public int[] times = {-1, -2, 10 * 60, 20 * 60, 30 * 60, 60 * 60, 90 * 60};


    public TimingItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TimingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TimingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listen_timing_layout, this);
        findViewById(R.id.listen_timing_close_iv).setOnClickListener(this);
        findViewById(R.id.listen_timing_close_tv).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.listen_timing_close_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ComSelectorItemAdapter(context, selectItemBeans);

        recyclerView.setAdapter(adapter);
        addData();
        adapter.setCallBack(new ComSelectCallBack() {
            @Override
            public void call(int i, int i1, String s) {
                // Stores the chosen duration in seconds, or one of the two negative markers,
                // widened to long, e.g. the 30-minute row stores 1800.
                AppReadFiled.getInstance().saveLong(getContext(), "listener_time", times[i1]);
                buttomDialogView.dismiss();
                if (callBack != null) {
                    callBack.call(2, i1, s);
                }
            }
        });
    }

    /**
     * Preselects the row whose times entry equals the saved value. For example, a saved 3600
     * matches index 5, the 60-minute row.
     */
    private void addData() {

        String[] strings = {"不开启", "播完本章", "10分钟", "20分钟", "30分钟", "60分钟", "90分钟"};
        long timeNum = AppReadFiled.getInstance().getLong(getContext(), "listener_time");
        // If no entry matches, selectposition stays 0, so the off row is marked.
        for (int i = 0; i < times.length; i++) {
            if (timeNum == times[i]) {
                selectposition = i;
                break;
            }
        }
        // Builds exactly seven rows, one per label and per times entry, with only the row at
        // selectposition selected.
        for (int i = 0; i < 7; i++) {
            SelectItemBean selectItemBean = new SelectItemBean();
            selectItemBean.setName(strings[i]);
            if (selectposition == i) {
                selectItemBean.setSelected(true);
            } else {
                selectItemBean.setSelected(false);
            }
            selectItemBeans.add(selectItemBean);
        }
        adapter.notifyDataSetChanged();

    }


    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.listen_timing_close_iv || view.getId() == R.id.listen_timing_close_tv) {
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        }
    }
}
