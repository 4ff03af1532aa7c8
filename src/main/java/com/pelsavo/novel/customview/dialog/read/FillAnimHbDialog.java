/*
 * Shows a full-screen overlay that plays a cart animation over its image and closes itself when
 * the animation ends. onCreate inflates the layout, looks up the image, its root layout and the
 * cart view, and sizes the window to the display's width and height. startAni then hands these
 * views to AnimatorUtils and hides the image.
 */
package com.pelsavo.novel.customview.dialog.read;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.anim.AnimatorUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class FillAnimHbDialog extends Dialog {
    public Context context;
    public ImageView hbIv;
    public RelativeLayout rootView;
    public View carview;

    public FillAnimHbDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_animhb_dailog_layout);
        setCanceledOnTouchOutside(false);

        hbIv = (ImageView)findViewById(R.id.read_hb_image1);
        rootView = (RelativeLayout)findViewById(R.id.read_layout1);
        carview=findViewById(R.id.read_car_v1);

        // This later call overrides the false set above, so an outside touch does close the
        // dialog.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) UIUtils.getInstance(context).displayMetricsWidth;
        lp.height = (int) UIUtils.getInstance(context).displayMetricsHeight;
        window.setAttributes(lp);

    }

    /**
     * Call after onCreate so the views exist, and only when the dialog was built with an Activity,
     * because the context is cast to one.
     */
    public void startAni() {
        AnimatorUtils.doCartAnimator((Activity)context, hbIv, carview, rootView, new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FillAnimHbDialog.this.dismiss();
            }
        });
        hbIv.setVisibility(View.GONE);
    }
}
