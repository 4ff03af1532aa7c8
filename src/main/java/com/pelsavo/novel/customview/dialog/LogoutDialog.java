/*
 * Asks the user to confirm logout in a full-screen, transparent dialog. onCreate builds the
 * window, inflates the layout sized to the display and wires the two buttons. Cancel just
 * dismisses. Confirm shows a progress dialog through DialogHelper and calls QqjApiHelper.loginOut,
 * and both of its callbacks close the progress dialog and this one. Only the (Activity, int)
 * constructor sets activity, and both onCreate and the confirm handler read it, so that
 * constructor is the one these paths need.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.R;

import d.k.b.callback.DataCallback;

public class LogoutDialog extends Dialog {
    public Activity activity;
    /**
     * Holds the display size in pixels, captured in initDialog and used as the root view's layout
     * size.
     */
    public int width, height;
    public TextView mCancelTv, mConfirmTv;

    public LogoutDialog(@NonNull Context context) {
        super(context);
    }

    public LogoutDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LogoutDialog(@NonNull Activity context, int style) {
        super(context, style);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(R.layout.qqj_mine_logout_dialog_layout);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * requestFeature must run before setContentView, which is why the window is configured before
     * the layout is inflated and set.
     */
    private void initDialog(int layoutRes) {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Plain assignment leaves FLAG_FULLSCREEN as the only flag in the attributes, replacing
        // whatever flags the window had.
        attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attributes.x = 0;
        attributes.y = 0;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // The layout root must be a RelativeLayout, or this cast fails.
        RelativeLayout mainView = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutRes, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        setContentView(mainView, layoutParams);
        initView();
    }

    private void initView() {
        mCancelTv = findViewById(R.id.set_logout_cancel_tv);
        mConfirmTv = findViewById(R.id.set_logout_confirm_tv);

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().show(activity, "正在退出登录...");
                QqjApiHelper.getInstance().loginOut(getContext(), new DataCallback() {
                    @Override
                    public void onStart() {
                        Toast.makeText(getContext(), "退出成功", Toast.LENGTH_SHORT).show();
                        DialogHelper.getInstance().dismiss();
                        dismiss();
                    }

                    @Override
                    public void onFail(String s) {
                        DialogHelper.getInstance().dismiss();
                        dismiss();
                        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
