/*
 * Shows a caller-supplied view as a full-width dialog pinned to the bottom of the screen. onCreate
 * passes the view to AdViewUtils.removeAllViews, installs it as content and sizes the window. On
 * dismiss it posts an EventMessage with code 10 on the default EventBus and empties the view's
 * FrameLayout parent.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.adver.AdViewUtils;

import app.novel.module.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class ButtomDialogView extends Dialog {
    public Context context;
    public View view;
    public ButtomDialogView(Context context, View view) {
        super(context, R.style.Mydialog);
        this.context = context;
        this.view = view;
    }

    /**
     * The int argument is not read. This overload differs only in using the no_bg_dialog style
     * instead of Mydialog.
     */
    public ButtomDialogView(Context context, View v, int i) {
        super(context, R.style.no_bg_dialog);
        this.context = context;
        this.view = v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdViewUtils.removeAllViews(view);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the window span the
        // screen width and fit its content along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        wl.windowAnimations =R.style.MyDialogAnimation;

        window.setAttributes(wl);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new EventMessage(10));

                // Clearing the FrameLayout parent detaches the view, so the same view can later
                // become another dialog's content without Android rejecting a child that already
                // has a parent.
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
            }
        });
    }

    public void clearv() {

    }

    public void setMaxLay() {

    }

}
