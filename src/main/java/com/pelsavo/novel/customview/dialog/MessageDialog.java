/*
 * Shows a titled message with a confirm button and an optional cancel button. onCreate finds the
 * views, starts in the single-button layout, and dismisses before reporting any click to the
 * registered listener. The setters skip views that have not been found yet, so calls made before
 * the dialog is first shown are dropped rather than applied later.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsavo.novel.R;

public class MessageDialog extends Dialog {
    public Context context;
    public Button ok_btn;
    public Button cancle_btn;
    public TextView dialog_text;
    public TextView titleTv;
    public TextView xianTv;
    public ButtomOnClickListener buttonOnClickListener;

    public interface ButtomOnClickListener {
        /**
         * 1确定，2取消
         */
        void call(int index);
    }

    public MessageDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_layout);
        dialog_text = (TextView) findViewById(R.id.message_dialog_dialog_text);
        ok_btn = (Button) findViewById(R.id.message_dialog_queding_btn);
        cancle_btn = (Button) findViewById(R.id.message_dialog_quxiao_btn);
        titleTv = (TextView) findViewById(R.id.message_dialog_mytitle_tv);
        xianTv = (TextView) findViewById(R.id.message_dialog_xian_layout);

        setCanceledOnTouchOutside(true);

        // This starts the dialog in what setState calls state 1, with the cancel button and xianTv
        // hidden.
        cancle_btn.setVisibility(View.GONE);
        xianTv.setVisibility(View.GONE);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In both handlers, dismissal comes before the callback. With no listener set, a
                // click only closes the dialog.
                MessageDialog.this.dismiss();
                if (buttonOnClickListener != null) {
                    buttonOnClickListener.call(1);
                }

            }
        });

        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog.this.dismiss();
                if (buttonOnClickListener != null) {
                    buttonOnClickListener.call(2);
                }
            }
        });
    }

    public void setButtonOnClickListener(ButtomOnClickListener buttonOnClickListener) {
        // A null argument is ignored, so a listener, once set, cannot be cleared through this
        // method.
        if (buttonOnClickListener != null) {
            this.buttonOnClickListener = buttonOnClickListener;
        }
    }

    /**
     * 对话框的 内容
     */
    public void setMsgTxt(String msg) {
        // Empty or null text leaves the current message unchanged.
        if (!TextUtils.isEmpty(msg) && dialog_text != null) {
            dialog_text.setText(msg);
            dialog_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 对话框确定键名称
     */
    public void setQuedingTxt(String msg) {
        if (!TextUtils.isEmpty(msg) && ok_btn != null) {
            ok_btn.setText(msg);
        }
    }

    /**
     * 对话框取消键名称
     */
    public void setQuxiaoTxt(String msg) {
        if (!TextUtils.isEmpty(msg) && cancle_btn != null) {
            cancle_btn.setText(msg);
        }
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        // State 1 hides the cancel button and xianTv, state 2 shows them, and state 3 shows them
        // and hides the title. States 1 and 2 never make the title visible again, so after state 3
        // it stays hidden. Any other value changes nothing. All three views must exist, meaning
        // onCreate has run.
        if (cancle_btn != null && xianTv!= null &&titleTv!=null) {
            if (state == 1) {
                cancle_btn.setVisibility(View.GONE);
                xianTv.setVisibility(View.GONE);
            } else if (state == 2) {
                cancle_btn.setVisibility(View.VISIBLE);
                xianTv.setVisibility(View.VISIBLE);
            } else if (state==3){
                cancle_btn.setVisibility(View.VISIBLE);
                xianTv.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 对话框的 标题
     */
    public void setTitleTxt(String msg) {
        // Empty or null text keeps the current title text.
        if (!TextUtils.isEmpty(msg) && titleTv != null) {
            titleTv.setText(msg);
        }
    }
}
