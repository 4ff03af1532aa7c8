/*
 * Shows a dialog confirming that ad-free time was granted, together with a time text. onCreate
 * inflates the layout and attaches the close image, the button and the dismiss event to helper
 * listeners that receive this dialog. It also allows cancelling by an outside touch and sets the
 * window to three quarters of the screen width, with wrapped height and a custom animation style.
 * setTimeText works only after onCreate has run, meaning after the first show.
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

import core.app.novel.dialog.helper.NoAdSuccessCloseClickListener;
import core.app.novel.dialog.helper.NoAdSuccessButtonClickListener;
import core.app.novel.dialog.helper.NoAdSuccessDismissListener;
import core.app.novel.util.screen.ScreenUtil;

import com.pelsavo.novel.R;

public class ComNoAdSuccessDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView noadtimeTv;

    public ComNoAdSuccessDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // A click on the view with id translate_close_iv dismisses the dialog, and any other id is
        // ignored.
        int id = view.getId();
        if (id == R.id.translate_close_iv) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_noad_success_dailog_layout);
        ImageView colseImg = findViewById(R.id.noad_success_iv);
        TextView kanDuanveButton = findViewById(R.id.noad_success_btn);
        noadtimeTv = findViewById(R.id.noad_success_time_tv);
        colseImg.setOnClickListener(new NoAdSuccessCloseClickListener(this));
        kanDuanveButton.setOnClickListener(new NoAdSuccessButtonClickListener(this));
        //设置可取消
        setCanceledOnTouchOutside(true);
        Window dailogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dailogWindow.getAttributes();
        //获取ScreenUtil单例
        ScreenUtil screenUtil = ScreenUtil.getInstance(context);
        final float screenWidth = screenUtil.screenWidth;
        // For a screen width of 1080 px, the dialog becomes 1080 / 4 * 3 = 810 px wide.
        layoutParams.width = (int) (screenWidth  / 4f * 3);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = R.style.MyDialogAnimation;
        dailogWindow.setAttributes(layoutParams);
        setOnDismissListener(new NoAdSuccessDismissListener(this));
    }

    /**
     * noadtimeTv is assigned only in onCreate, so calling this method before the dialog is shown
     * throws a NullPointerException.
     */
    public void setTimeText(String pas) {
        noadtimeTv.setText(pas);
    }
}
