/*
 * Shows a full-screen dialog with a transparent background that displays a coupon's name, tip and
 * title, taken from a CouponBean set by the caller. onCreate sets up the window and inflates the
 * layout, stores the current time under a per-user key, attaches listeners to the get button and
 * the close image, and then fills in the text views. Because refresh runs only from onCreate,
 * setCouponBean must be called before the first show; a bean set afterwards does not update the
 * views.
 */
package com.pelsavo.novel.customview.dialog.redbg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.user.CouponBean;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import e.t.a.d.e.c.a_2;
import e.t.a.d.e.c.b_2;

public class RedEnvelopesDialog extends Dialog {

    /**
     * Set from the default display's size in initDialog, so both stay 0 until onCreate has run.
     */
    public int width;
    public int height;
    public CouponBean couponBean;
    public Activity activity;
    public ImageView mGetCouponBtn;
    public TextView mNameTv;
    public TextView mTipTv;
    public TextView topTitleTv;

    public RedEnvelopesDialog(@NonNull Context context) {
        super(context);
    }
    public RedEnvelopesDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Only this constructor sets activity.
     */
    public RedEnvelopesDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    private void initDialog(int id) {
        Window window = getWindow();
        // -1 is MATCH_PARENT, so the window spans the screen in both directions.
        window.setLayout(-1, -1);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView, which is why the window is
        // configured before the layout is inflated.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Plain assignment replaces any flags already on the window, leaving only FLAG_FULLSCREEN.
        wl.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(false);
        Display d = window.getWindowManager().getDefaultDisplay();
        width = d.getWidth();
        height = d.getHeight();
        // The content is sized to the display's pixel width and height, not wrapped to the layout.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);



        // The cast requires the layout's root element to be a RelativeLayout; any other root
        // throws ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(id,null);
        setContentView(relativeLayout, lp);
    }

    private void refresh() {
        // With no bean, or no new coupon, the text views keep whatever text the layout gives them.
        if (couponBean != null && couponBean.getNewCoupon() != null) {
            mNameTv.setText(couponBean.getNewCoupon().getName());
            mTipTv.setText(couponBean.getNewCoupon().getTip());
            topTitleTv.setText(couponBean.getNewCoupon().getTitle());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(R.layout.red_envelopes_dialog_layout);
        // remember per user when this dialog was last shown
        SystemSaveUtils.getInstance().saveLongTag(UserInfoSaveUtils.getInstance().getUid() + "postchectcoun", System.currentTimeMillis());
        mGetCouponBtn = (ImageView) findViewById(R.id.red_envelopes_get_btn);
        mNameTv = (TextView) findViewById(R.id.red_envelopes_name);
        topTitleTv = (TextView) findViewById(R.id.red_envelopes_title);
        mTipTv = (TextView) findViewById(R.id.red_envelopes_tip);
        // Both listeners are given this dialog instance.
        mGetCouponBtn.setOnClickListener(new a_2(this));
        findViewById(R.id.red_envelopes_show_close_iv2).setOnClickListener(new b_2(this));

        // Must run after the findViewById calls, since refresh writes into those views.
        refresh();
    }

    /**
     * Takes effect only if called before onCreate.
     */
    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    @Override
    public void show() {
        super.show();
    }
}
