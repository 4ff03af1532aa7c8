/*
 * Prompts the user to log in, in a dialog three quarters of the screen wide with a close icon and
 * one action button. setTxt fills the title, message and button label; it uses views found in
 * onCreate, so call it only after the dialog is shown. The button dismisses the dialog and then
 * routes to the login page unless its label is "好的".
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlemex.common.RouteHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.other.UIUtils;

public class GotoLoginDialog extends Dialog {
    public Context context;
    public TextView btn;
    public TextView titleTv;
    public TextView megTv;

    public interface GotoAdCallBack {
        void call(int type);
    }

    public GotoLoginDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_login_dailog_layout);
        ImageView closeIv = (ImageView) findViewById(R.id.goto_login_iv);
        btn = (TextView) findViewById(R.id.goto_login_btn);
        titleTv = (TextView) findViewById(R.id.goto_login_title_tv);
        megTv = (TextView) findViewById(R.id.goto_login_msg_tv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoLoginDialog.this.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoLoginDialog.this.dismiss();
                // A "好的" label turns the button into a plain acknowledgement that closes the
                // dialog without navigating. The check compares the exact label text, so the third
                // setTxt argument decides which behaviour the button has.
                if (btn.getText().toString().equals("好的")) {
                    return;
                }
                RouteHelper.jumpPage("/qqjlogin/login");
            }
        });

        // Touching outside closes the dialog, just as the close icon does.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // For example, a 720 px wide display gives 720 / 4 * 3 = 540 px.
        wl.width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(wl);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * title、msg、btntext
     */
    public void setTxt(String txt1, String txt2, String txt3) {
        titleTv.setText(txt1);
        megTv.setText(txt2);
        btn.setText(txt3);
    }

}
