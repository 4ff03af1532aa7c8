/*
 * Shows a caller-supplied view in a dialog sized to its content. onCreate passes the view to
 * AdViewUtils.removeAllViews and sets it as content. On dismiss it calls the optional
 * myDismissListener, posts an EventMessage with code 10 on the default EventBus, and clears the
 * view's FrameLayout parent.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.adver.AdViewUtils;

import app.novel.module.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class MyDialogView extends Dialog {
    public Context context;
    public View view;

    public MyDialogView(Context context, View view) {
        super(context, R.style.Mydialog);
        this.context = context;
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdViewUtils.removeAllViews(view);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width and height both wrap the content. No gravity is set, so the window keeps the
        // style's default placement.
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        wl.windowAnimations = R.style.MyDialogAnimation;

        window.setAttributes(wl);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The caller's listener runs before the event post and the detach, so it still
                // sees the view attached to its parent.
                if (myDismissListener != null) {
                    myDismissListener.onDismiss(dialogInterface);
                }
                EventBus.getDefault().post(new EventMessage(10));

                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
            }
        });
    }

    /**
     * This listener is read only when the dialog dismisses, so it can be set at any time before
     * then, even after show.
     */
    public DialogInterface.OnDismissListener myDismissListener;

    public void setMyDismissListener(DialogInterface.OnDismissListener myDismissListener) {
        this.myDismissListener = myDismissListener;
    }

    public void clearv() {

    }

    public void setMaxLay() {

    }

}
