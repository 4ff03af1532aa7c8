/*
 * Shows a full-screen, transparent coupon envelope dialog. In onCreate, initDialog sets up the
 * window and content. The current time is then saved in preferences under a key built from the
 * user id, the button and close icon are wired to helper listeners, and refresh fills the texts
 * from couponBean's new coupon. setCouponBean must be called before the first show, because
 * refresh runs only from onCreate. activity is set only by the (Activity, int) constructor.
 */
package com.pelsavo.novel.customview.dialog;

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

import core.app.novel.dialog.helper.RedEnvelopesGetClickListener;
import core.app.novel.dialog.helper.RedEnvelopesCloseClickListener;
import core.app.novel.util.storage.PreferenceUtil;
import core.app.novel.util.storage.UserManager;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.user.CouponBean;

public class RedEnvelopesDialog extends Dialog {

    public Activity activity;
    /**
     * These hold the default display's size in pixels and are filled in by initDialog.
     */
    public int width;
    public int height;
    public TextView mNameTv;
    public TextView mTipTv;
    public TextView topTitleTv;
    public ImageView mGetCouponBtn;
    public CouponBean couponBean;

    /**
     * This constructor and the three-argument one leave activity null.
     */
    public RedEnvelopesDialog(@NonNull Context context) {
        super(context);
    }

    public RedEnvelopesDialog(@NonNull Activity activity, int i) {
        super(activity, i);
        this.activity = activity;
    }

    public RedEnvelopesDialog(@NonNull Context context, boolean isCancel, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, isCancel, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog must run first because it calls requestFeature, which the framework rejects
        // once content has been set.
        initDialog(R.layout.red_envelopes_dialog_layout);
        // The key is the uid followed by "postchectcoun", and the value is the current time in
        // milliseconds, written each time onCreate runs.
        PreferenceUtil.getInstance().putLong(UserManager.getInstance().getUid() + "postchectcoun", System.currentTimeMillis());
        mGetCouponBtn = findViewById(R.id.red_envelopes_get_btn);
        mNameTv = findViewById(R.id.red_envelopes_name);
        topTitleTv = findViewById(R.id.red_envelopes_title);
        mTipTv = findViewById(R.id.red_envelopes_tip);
        mGetCouponBtn.setOnClickListener(new RedEnvelopesGetClickListener(this));
        findViewById(R.id.red_envelopes_show_close_iv2).setOnClickListener(new RedEnvelopesCloseClickListener(this));
        refresh();
    }

    private void initDialog(int layoutId) {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Plain assignment replaces every existing window flag with FLAG_FULLSCREEN alone.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.x = 0;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        // Outside touches do not cancel this dialog.
        this.setCanceledOnTouchOutside(false);

        // Content is sized to the window's display so the layout covers the whole screen.
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        width = defaultDisplay.getWidth();
        height = defaultDisplay.getHeight();

        // Inflating with a null root drops the layout root's own params. The cast also requires
        // the layout's root to be a RelativeLayout.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId
                , null);
        // Explicit params give the content the full display size, since the null-root inflation
        // discarded the layout's own size.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        this.setContentView(root, params);
    }

    private void refresh() {
        // When there is no coupon or no new coupon, the texts keep the values from the layout.
        if (couponBean != null && couponBean.getNewCoupon() != null) {
            mNameTv.setText(couponBean.getNewCoupon().getName());
            mTipTv.setText(couponBean.getNewCoupon().getTip());
            topTitleTv.setText(couponBean.getNewCoupon().getTitle());
        }
    }

    /**
     * This method only calls the superclass and adds no behavior.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }

    /**
     * Takes effect only if called before the first show, because no refresh happens afterwards.
     */
    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    /**
     * This method only calls the superclass. onCreate, and with it refresh, runs on the first
     * show.
     */
    @Override
    public void show() {
        super.show();
    }
}
