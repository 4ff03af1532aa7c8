/*
 * Shows a message with one button in a dialog three quarters of the screen wide, and what the
 * button does depends on type. setType, setCallBack and the text setters configure it. The text
 * setters use views found in onCreate, so they work only after the dialog has been shown.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.listener.ComCallBack;
import com.pelsavo.novel.pagereader.utils.NetworkUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class ComDialog extends Dialog {

    public TextView btn;

    public Context context;

    /**
     * This is the final outside-touch-cancel setting. onCreate applies it last, which overrides
     * the earlier setCanceledOnTouchOutside(true).
     */
    public boolean cantouchDimiss = true;
    /**
     * Type 2 and type 3 also call callBack.call(1), so callBack must be set for them. Type 1 and
     * any other value just dismiss.
     */
    public int type = 1;
    public ComCallBack callBack;
    public TextView msgTv;

    public ComDialog(Context context, boolean cantouchDimiss2) {
        super(context, R.style.Mydialog);
        this.context = context;
        cantouchDimiss = cantouchDimiss2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_my_dailog_layout);
        btn = findViewById(R.id.com_dialog_msg_btn);
        msgTv = findViewById(R.id.com_dialog_msg_tv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 2) {
                    // With no network the click does nothing and the dialog stays open. Only a
                    // click made while connected calls back and then dismisses.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        callBack.call(1);
                        ComDialog.this.dismiss();
                    }
                } else if (type == 3) {
                    ComDialog.this.dismiss();
                    callBack.call(1);
                } else {
                    ComDialog.this.dismiss();
                }
            }
        });

        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is three quarters of the display width; for example, 1080 px gives 1080 / 4 *
        // 3 = 810 px.
        wl.width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(cantouchDimiss);

    }

    public void setBtnText(String txt) {
        btn.setText(txt);
    }

    public void setMsgText(String txt) {
        msgTv.setText(txt);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCallBack(ComCallBack callBack) {
        this.callBack = callBack;
    }
}
