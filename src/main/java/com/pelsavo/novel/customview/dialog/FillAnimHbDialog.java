/*
 * Shows a full-screen dialog holding a red envelope image that AnimUtil flies toward a target
 * view. onCreate sizes the window to the full screen dimensions reported by ScreenUtil. startAni
 * must be called after onCreate, once the views exist. The constructor's context must be an
 * Activity, because startAni casts it.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import core.app.novel.dialog.helper.FillAnimHbAnimCallback;
import core.app.novel.util.anim.AnimUtil;
import core.app.novel.util.screen.ScreenUtil;

import com.pelsavo.novel.R;

public class FillAnimHbDialog extends Dialog {
    public Context context;
    public ImageView redEnvelopeImage;
    public RelativeLayout rootView;
    public View carview;

    public FillAnimHbDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_animhb_dailog_layout);
        setCanceledOnTouchOutside(false);
        redEnvelopeImage = findViewById(R.id.read_hb_image1);
        rootView = findViewById(R.id.read_layout1);
        carview = findViewById(R.id.read_car_v1);
        // The later call is the one that takes effect, so an outside touch does cancel the dialog.
        setCanceledOnTouchOutside(true);
        Window dailogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dailogWindow.getAttributes();
        //屏幕的宽度
        final int screenWidth = (int) ScreenUtil.getInstance(context).screenWidth;
        //屏幕的高度
        final int screenHeight = (int) ScreenUtil.getInstance(context).screenHeight;
        //对话框宽高与屏幕一致
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        dailogWindow.setAttributes(layoutParams);
    }

    public void startAni() {
        // Casting to Activity throws a ClassCastException for any other kind of context. The
        // static image is hidden right after the flight animation starts, and completion is
        // reported to FillAnimHbAnimCallback.
        AnimUtil.startFlyAnim((Activity) context, redEnvelopeImage, carview, rootView, new FillAnimHbAnimCallback(this));
        redEnvelopeImage.setVisibility(View.GONE);
    }
}
