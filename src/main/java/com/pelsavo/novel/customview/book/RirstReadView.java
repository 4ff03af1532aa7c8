/*
 * Inflates first_read_item_layout into this RelativeLayout and closes the host ButtomDialogView
 * when the first_lat view is clicked. Each of the three constructors stores context first and then
 * runs init. The host dialog must be supplied through setButtomDialogView before that click can
 * close anything.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;

/********************************************************
 * 首次阅读介绍的dialog
 ***********************************************************/
public class RirstReadView extends RelativeLayout {

    public Context context;
    /**
     * Stays null until setButtomDialogView is called, and the first_lat click handler dereferences
     * it directly.
     */
    public ButtomDialogView buttomDialogView;

    public RirstReadView(Context context) {
        super(context);
        // Assigned before init because init reads this field to get the LayoutInflater.
        this.context = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.first_read_item_layout, this);
        findViewById(R.id.first_lat).setOnClickListener(new OnClickListener() {//关闭dialog点击事件
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
            }
        });
    }

    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    public RirstReadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RirstReadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
}
