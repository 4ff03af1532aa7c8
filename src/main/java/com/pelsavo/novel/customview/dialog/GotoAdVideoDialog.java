/*
 * Shows a dialog that invites the user to watch an ad video. It is built like the ad-free success
 * dialog: the close image, the button and the dismiss event go to helper listeners that receive
 * this dialog. The window is three quarters of the screen width, with wrapped height and a custom
 * animation. A GotoAdCallBack can be stored through setGotoAdCallBack, and its type argument is an
 * int passed by whoever calls it.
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

import core.app.novel.dialog.helper.GotoAdCloseClickListener;
import core.app.novel.dialog.helper.GotoAdButtonClickListener;
import core.app.novel.dialog.helper.GotoAdDismissListener;
import core.app.novel.util.screen.ScreenUtil;

import com.pelsavo.novel.R;

public class GotoAdVideoDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public GotoAdCallBack gotoAdCallBack;

    public GotoAdVideoDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // Only the id translate_close_iv dismisses the dialog here.
        int id = view.getId();
        if (id == R.id.translate_close_iv) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_ad_video_dailog_layout);
        ImageView colseImg = findViewById(R.id.goto_ad_iv);
        TextView kanDuanveButton = findViewById(R.id.goto_ad_btn);
        colseImg.setOnClickListener(new GotoAdCloseClickListener(this));
        kanDuanveButton.setOnClickListener(new GotoAdButtonClickListener(this));
        //设置可取消
        setCanceledOnTouchOutside(true);
        Window dailogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dailogWindow.getAttributes();
        //获取ScreenUtil单例
        ScreenUtil screenUtil = ScreenUtil.getInstance(context);
        final float screenWidth = screenUtil.screenWidth;
        // A screen 1080 px wide gives a dialog 810 px wide.
        layoutParams.width = (int) (screenWidth  / 4f * 3);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = R.style.MyDialogAnimation;
        dailogWindow.setAttributes(layoutParams);
        setOnDismissListener(new GotoAdDismissListener(this));
    }


    /**
     * Stores the callback. It stays null until this setter is called.
     */
    public void setGotoAdCallBack(GotoAdCallBack pas) {
        gotoAdCallBack = pas;
    }

    public interface GotoAdCallBack {
        void call(int type);
    }
}
