/*
 * Shows an offer dialog with a header image, tip, title, description and action button. The close
 * icon just dismisses, while the action button reports type 1 to the registered GotoAdCallBack and
 * then dismisses. onCreate binds the views, sizes the window to three quarters of the display
 * width and scales the header image to the same width. setData, setTopBg and setGotoAdCallBack
 * fill it in, and every dismissal posts a RecordDetail(10) event on the default EventBus.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.other.UIUtils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

public class OpenVipDialog extends Dialog {


    public Context context;
    public ImageView ivClose;
    public ImageView ivTop;
    public TextView tvTitle;
    public TextView tvDes;
    public TextView btn;
    public GotoAdCallBack gotoAdCallBack;
    public TextView tvTip;

    public OpenVipDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_ad_video_dailog_layout);

        ivClose = (ImageView) findViewById(R.id.iv_close_open_vip);
        tvTitle = (TextView) findViewById(R.id.tv_title_open_vip);
        tvTip = (TextView) findViewById(R.id.tv_tip_open_vip);
        tvDes = (TextView) findViewById(R.id.tv_des_open_vip);
        btn = (TextView) findViewById(R.id.tv_btn_open_vip);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setGotoAdCallBack must be called before this button can be pressed; the callback
                // runs before the dialog closes.
                gotoAdCallBack.call(1);
                dismiss();
            }
        });


        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4 * 3);
        lp.width = width;

        ivTop = (ImageView) findViewById(R.id.iv_top_open_vip);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        // Keeps the header at a 260:110 aspect ratio, e.g. a width of 810 px gives 810 / 260.0 *
        // 110.0 = 342.7, truncated to 342 px.
        params.height = (int) (width / 260.0 * 110.0);
        ivTop.setLayoutParams(params);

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
     * Needs the views from onCreate, so call it after show(); each argument goes to the view of
     * the same role.
     */
    public void setData(String tip, String title, String des, String button) {
        tvTitle.setText(title);
        tvDes.setText(des);
        btn.setText(button);
        tvTip.setText(tip);
    }


    public void setGotoAdCallBack(GotoAdCallBack gotoAdCallBack) {
        this.gotoAdCallBack = gotoAdCallBack;
    }

    public interface GotoAdCallBack {
        void call(int type);
    }

    /**
     * Also needs onCreate to have run, as ivTop is bound there.
     */
    public void setTopBg(int resId) {
        ivTop.setImageResource(resId);
    }
}
