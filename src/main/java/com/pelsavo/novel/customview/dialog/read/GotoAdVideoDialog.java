/*
 * Shows a dialog offering to go to a video ad, sized to three quarters of the screen width. Its
 * button reports code 1 through the GotoAdCallBack given to setGotoAdCallBack and then dismisses
 * the dialog. The close icon and a touch outside only dismiss it. Every dismissal, whatever its
 * cause, posts a RecordDetail built with 10 on the default EventBus, so subscribers learn of the
 * closing even when no ad was chosen.
 */
package com.pelsavo.novel.customview.dialog.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.other.UIUtils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

public class GotoAdVideoDialog extends Dialog {

    public Context context;
    public GotoAdCallBack gotoAdCallBack;

    public GotoAdVideoDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_ad_video_dailog_layout);
        ImageView closeIv = findViewById(R.id.goto_ad_iv);
        TextView btnTv = findViewById(R.id.goto_ad_btn);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // showing, and the EventBus post from the dismiss listener follows it.
                // gotoAdCallBack must be set before the button is tapped.
                gotoAdCallBack.call(1);
                dismiss();
            }
        });

        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // For example, a 720-pixel width gives 540.
        lp.width =
                (int) (UIUtils.getInstance(context).displayMetricsWidth / 4.0f * 3.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(lp);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new RecordDetail(10));
            }
        });

    }

    public void setGotoAdCallBack(GotoAdCallBack gotoAdCallBack) {
        this.gotoAdCallBack = gotoAdCallBack;
    }

    public interface GotoAdCallBack {
        public void call(int code);
    }
}
