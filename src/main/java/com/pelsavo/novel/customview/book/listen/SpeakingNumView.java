/*
 * A playback-speed picker shown in a bottom dialog. On construction it reads the saved
 * "speaking_num" float and builds seven labelled rows that parallel the nums array, marking the
 * saved speed as selected. When a row is picked, the matching speed is saved at once. If a
 * callback is set, the dialog is then dismissed and the callback receives type 1 with the row
 * index and label. The host must call setButtomDialogView before a pick can dismiss anything.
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

public class SpeakingNumView extends RelativeLayout implements View.OnClickListener{
    public ButtomDialogView buttomDialogView;
    public Context context;
    public ComSelectCallBack callBack;
    public ComSelectorItemAdapter adapter;
    /**
     * Index into nums and the row labels of the speed marked as selected.
     */
    public int selectposition = 0;
    /**
     * Speeds that match the row labels index for index. A saved value must equal one of these
     * exactly to be preselected.
     */
    public float[] nums = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f};
    public ArrayList<SelectItemBean> selectItemBeans = new ArrayList<>();


    public SpeakingNumView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SpeakingNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SpeakingNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listen_speaking_mun_layout, this);
        findViewById(R.id.listen_speaking_close_iv).setOnClickListener(this);
        findViewById(R.id.listen_speaking_close_tv).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.listen_speaking_close_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ComSelectorItemAdapter(context, selectItemBeans);
        recyclerView.setAdapter(adapter);
        // Rows are built before the pick callback is installed. The adapter already holds
        // selectItemBeans by reference, so notifyDataSetChanged inside addData is enough to show
        // them.
        addData();
        adapter.setCallBack(new ComSelectCallBack() {
            @Override
            public void call(int i, int i1, String s) {
                // Saves before notifying, so a reopened picker preselects this speed even if no
                // callback is set.
                AppReadFiled.getInstance().savFloat(getContext(), "speaking_num", nums[i1]);
                // Without a callback the pick is saved, but the dialog stays open.
                if (callBack != null) {
                    buttomDialogView.dismiss();
                    callBack.call(1, i1, s);
                }
            }
        });
    }

    private void addData() {

        String[] strings = {"0.5倍", "0.75倍", "1.0倍", "1.25倍", "1.5倍", "1.75倍", "2.0倍"};
        // -0.1 means no speed has been saved yet; default to 1.0
        if (AppReadFiled.getInstance().getFloat(getContext(), "speaking_num") != -0.1f) {
            // A saved value that matches none of nums leaves selectposition at 0, so the 0.5x row
            // is marked.
            for (int i = 0; i < nums.length; i++) {
                if (AppReadFiled.getInstance().getFloat(getContext(), "speaking_num") == nums[i]) {
                    selectposition = i;
                    break;
                }
            }
        } else {
            selectposition = 2;
        }
        // Builds exactly seven rows, one per label and per nums entry, with only the row at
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
        if (view.getId() == R.id.listen_speaking_close_iv || view.getId() == R.id.listen_speaking_close_tv) {
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        }
    }
}
