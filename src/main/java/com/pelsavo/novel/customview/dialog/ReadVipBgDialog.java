/*
 * Shows a centred dialog three quarters of the screen wide that offers a VIP or login action and
 * carries a caller-supplied text. The close image dismisses it, the button opens web page 5 for a
 * logged-in user or routes to the login page otherwise, and every dismissal posts RecordDetail(10)
 * on the EventBus.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

public class ReadVipBgDialog extends Dialog {

    public Context context;
    public TextView readTv;

    public ReadVipBgDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_vipbg_dailog_layout);
        ImageView noad_success_iv = findViewById(R.id.noad_success_iv);
        TextView noad_success_btn = findViewById(R.id.noad_success_btn);
        readTv = findViewById(R.id.read_bg_tv);
        noad_success_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The button leaves the dialog open; it only navigates.
        noad_success_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserInfoHelper.getInstance().isLogin(MyApplication.getInstance())) {
                    IntentUtils.jumpWeb(context, 5);
                } else {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
            }
        });
        // Unlike in ReadGuideDialog, an outside tap dismisses here and so also triggers the post
        // below.
        setCanceledOnTouchOutside(true);
        //调整dialog背景大小
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is three quarters of the display width, e.g. 1080 / 4 * 3 = 810 px; the height
        // follows the content.
        lp.width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4.0f * 3.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(lp);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new RecordDetail(10));
            }
        });
    }

    /**
     * readTv is null until onCreate runs on the first show or create, so calling this earlier
     * throws NullPointerException.
     */
    public void setTimeText(String text) {

        readTv.setText(text);
    }
}
