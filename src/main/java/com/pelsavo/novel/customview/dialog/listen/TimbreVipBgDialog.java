/*
 * Shows a prompt dialog with a title, a description, a hint and one action button, sized to three
 * quarters of the screen width. onCreate inflates the layout and stores the text views in fields,
 * so setTxt and setBtnText only work after the dialog has been created, typically after show().
 * The action button dismisses the dialog and then reports code 1 through the callback passed to
 * setCallBack. The close icon and a touch outside only dismiss it.
 */
package com.pelsavo.novel.customview.dialog.listen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.listener.ComCallBack;
import com.pelsavo.novel.utils.other.UIUtils;

public class TimbreVipBgDialog  extends Dialog {
    public Context context;
    public ComCallBack callBack;
    public TextView titleTv,dexTv,tishiTv,btn;

    public TimbreVipBgDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timbre_vipbg_dailog_layout);
        ImageView closeIv = findViewById(R.id.timbre_vipdialog_closeiv);
        btn = findViewById(R.id.timbre_vipdialog_btn_tv);

        titleTv = findViewById(R.id.timbre_vipdialog_title_tv);
        dexTv = findViewById(R.id.timbre_vipdialog_des_tv);
        tishiTv = findViewById(R.id.timbre_vipdialog_tishi_tv);


        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before the callback, so the caller's handler runs while the
                // dialog is already closing. callBack has to be set before the button is tapped.
                dismiss();
                callBack.call(1);
            }
        });


        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Three quarters of the width reported by UIUtils, truncated to an int; for example, a
        // 1080-pixel width gives 810.
        lp.width =
                (int) (UIUtils.getInstance(context).displayMetricsWidth / 4.0f * 3.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;

        window.setAttributes(lp);
    }

    public void setCallBack(ComCallBack callBack){
        this.callBack=callBack;
    }

    public void setBtnText(String s){
        btn.setText(s);
    }
    public void setTxt(String  t, String  d, String  ts){
        titleTv.setText(t);
        dexTv.setText(d);
        tishiTv.setText(ts);

    }
}
