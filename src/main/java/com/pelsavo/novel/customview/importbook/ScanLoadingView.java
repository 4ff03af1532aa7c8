/*
 * Loading view for book scanning that inflates scan_loading_layout and lets callers change the
 * name text shown in it.
 */
package com.pelsavo.novel.customview.importbook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;

public class ScanLoadingView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public TextView nameTv;

    public ScanLoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScanLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.scan_loading_layout, this);


        nameTv = findViewById(R.id.saomiao_name_tv);



    }

    /**
     * Null-checked because the three-argument LinearLayout constructor is not overridden, so
     * nameTv can be unset.
     */
    public void setNameTv(String name){
        if(nameTv!=null){
            nameTv.setText(name);
        }

    }


    /**
     * Registered nowhere in this class, and the body is empty.
     */
    @Override
    public void onClick(View view) {
        ;
    }


}
