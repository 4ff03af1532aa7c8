/*
 * Bottom tip panel that inflates a layout with a title and two text buttons, and reports taps to
 * one listener as a numeric type: 1 for the confirm view, 2 for the cancel view. The
 * single-argument constructor stores the context and runs init, while the attribute constructors
 * call only the superclass.
 */
package com.pelsavo.novel.customview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

@Deprecated
public class ButtomTipsView extends LinearLayout {
    public Context context;
    /**
     * Bound by init from the inflated layout, so callers can set the title text or restyle the
     * buttons through these references.
     */
    public TextView titleTv, quedingBtn,quxiaoBtn;

    public OnItemClickCallBack onItemClickCallBack;

    /**
     * Reads the context field for inflation, so it must run after that field is assigned.
     */
    private void init(){
        inflate(context, R.layout.buttom_com_tips_layout, this);
        titleTv = findViewById(R.id.com_buttom_tips_title_tv);
        quedingBtn = findViewById(R.id.com_buttom_tips_btn_tv);
        quxiaoBtn = findViewById(R.id.com_buttom_tips_quxiao_tv);
        quedingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a callback is set are ignored.
                if(onItemClickCallBack != null){
                    onItemClickCallBack.call(1);
                }
            }
        });
        quxiaoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickCallBack != null){
                    onItemClickCallBack.call(2);
                }
            }
        });
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack{
        void call(int type);
    }

    public ButtomTipsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ButtomTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtomTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
