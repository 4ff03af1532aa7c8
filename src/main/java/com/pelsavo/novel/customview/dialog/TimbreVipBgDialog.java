/*
 * Shows a compact dialog with a title, a description, a hint and an action button, sized to three
 * quarters of the screen width. onCreate inflates the layout, binds the text views, and gives the
 * close image and the button listeners that receive the dialog. setTxt and setBtnText write into
 * views that are only found in onCreate, so they must be called after the dialog has been shown.
 * The VipBgCallBack set through setCallBack is stored in a public field and is not called in this
 * class.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.t.b.d.d.TimbreCloseClickListener;
import c.t.b.d.d.TimbreBtnClickListener;
import c.t.b.m.h.VipBgCallBack;
import c.t.b.m.j.ScreenInfo;

import com.pelsavo.novel.R;

public class TimbreVipBgDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView btn;
    public TextView titleTv;
    public TextView dexTv;
    public TextView tishiTv;
    public VipBgCallBack callBack;
    public TimbreVipBgDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dismisses only when the clicked view has the id translate_close_iv. Clicks from any
        // other id do nothing.
        if(v.getId() == R.id.translate_close_iv){
            this.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timbre_vipbg_dailog_layout);

        ImageView close = (ImageView) findViewById(R.id.timbre_vipdialog_closeiv);
        btn = (TextView) findViewById(R.id.timbre_vipdialog_btn_tv);
        titleTv = (TextView)findViewById(R.id.timbre_vipdialog_title_tv);
        dexTv = (TextView)findViewById(R.id.timbre_vipdialog_des_tv);
        tishiTv = (TextView)findViewById(R.id.timbre_vipdialog_tishi_tv);

        close.setOnClickListener(new TimbreCloseClickListener(this));
        btn.setOnClickListener(new TimbreBtnClickListener(this));

        // Unlike a dialog that blocks outside touches, this one is cancelled by a tap outside its
        // window.
        this.setCanceledOnTouchOutside(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is computed in float and then truncated. For example, a 1080 px screen gives
        // 1080 / 4 * 3 = 810 px, and a 1079 px screen gives 809.25, which becomes 809.
        lp.width = (int) (ScreenInfo.getInstance(context).screenWidth / 4.0F * 3.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // The enter and exit animations come from the MyDialogAnimation style.
        lp.windowAnimations = R.style.MyDialogAnimation;
        dialogWindow.setAttributes(lp);

    }

    public void setBtnText(String text){
        btn.setText(text);

    }

    public void setCallBack(VipBgCallBack callBack){
        this.callBack = callBack;
    }
    public void setTxt(String title, String des, String tishi){
        titleTv.setText(title);
        dexTv.setText(des);
        tishiTv.setText(tishi);
    }
}
