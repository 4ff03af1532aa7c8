/*
 * Implements an empty-state view that inflates a message text and an icon into itself. It has only
 * the constructors that take an AttributeSet, so it is created from XML attributes rather than
 * from a bare context.
 */
package com.renlemex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.common.R;

public class NoDataView extends LinearLayout {


    public Context context;
    public TextView messageTextView;
    public ImageView iconView;

    public interface NoDataCallback{

    }
    public NoDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        inflate(context, R.layout.qqj_common_nodata_view, this);
        messageTextView=(TextView)findViewById(R.id.nodata_des_tv);
        iconView=(ImageView)findViewById(R.id.no_hgh_iv);
    }

    public void setWenanCallback(NoDataCallback wenanCallback){
    }

    public void setMessage(String message){
        // Showing the text also makes the text and the icon visible together. Nothing in this
        // class hides them again.
        messageTextView.setText(message);
        messageTextView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);

    }
}
