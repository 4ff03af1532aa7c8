/*
 * Shows a "more" panel with two rows that report which one was tapped: the import row sends 1 and
 * the manage row sends 2 to the IntCallback. setCallBack must be called before either row is
 * tapped, because the listeners call callBack without a null check.
 */
package com.pelsavo.novel.customview.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

import app.callback.IntCallback;

public class ShelMoreView extends RelativeLayout {
    public Context context;
    public LinearLayout importLay;
    public LinearLayout managerLay;
    public IntCallback callBack;

    public void setCallBack(IntCallback callBack) {
        this.callBack = callBack;
    }

    public ShelMoreView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShelMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ShelMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflates the layout straight into this RelativeLayout, which becomes its parent.
        LayoutInflater.from(context).inflate(R.layout.shelf_more_layout, this);
        importLay = findViewById(R.id.lay_import_book_shelf_more);
        managerLay = findViewById(R.id.lay_manager_book_shelf_more);
        importLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 identifies the import row to the callback receiver.
                callBack.call(1);
            }
        });
        managerLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 identifies the manage row.
                callBack.call(2);
            }
        });


    }
}
