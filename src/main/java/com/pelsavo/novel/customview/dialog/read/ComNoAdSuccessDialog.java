/*
 * Shows a centred success dialog whose close icon and confirm button both just dismiss it.
 * onCreate inflates the layout, wires both clicks, then sizes the window to three quarters of the
 * display width with wrapped height and the dialog animation style. Every dismissal, whether by
 * button, outside touch or back, posts a RecordDetail(10) event on the default EventBus.
 */
package com.pelsavo.novel.customview.dialog.read;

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

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.other.UIUtils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

public class ComNoAdSuccessDialog extends Dialog {

    public Context context;
    public TextView noadtimeTv;
    public ComNoAdSuccessDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_noad_success_dailog_layout);

        ImageView closeIv=(ImageView)findViewById(R.id.noad_success_iv);
        TextView determineTv=(TextView)findViewById(R.id.noad_success_btn);
        // Kept in a field so setTimeText can reach it; it stays null until onCreate runs.
        noadtimeTv=(TextView)findViewById(R.id.noad_success_time_tv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        determineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Divides before multiplying, so a 1080 px display gives 1080 / 4 * 3 = 810 px.
        int width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4 * 3);
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(lp);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new RecordDetail(10));
            }
        });
    }

    /**
     * Only usable after the dialog is shown, since noadtimeTv is assigned in onCreate.
     */
    public void setTimeText(String txt){
        noadtimeTv.setText(txt);
    }
}
