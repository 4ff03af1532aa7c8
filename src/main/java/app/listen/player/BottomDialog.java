/*
 * Shows a caller-supplied view in a dialog pinned to the bottom of the screen, full width and as
 * tall as its content, which closes when touched outside. onCreate runs on first show and applies
 * the content and window settings. It also installs a dismiss listener that calls the listener
 * stored by setDismissCallback, then detaches the content view from its FrameLayout parent.
 */
package app.listen.player;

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

import com.renlemex.common.R;

/**
 * 从底部弹出Dialog
 */
public class BottomDialog extends Dialog {

    public View contentView;
    /**
     * Read only when the dialog is dismissed, so it may be set before or after the dialog is
     * shown.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public BottomDialog(Context context, View contentView) {
        super(context, R.style.base_dialog);
        this.contentView = contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.bottom_dialog;
        window.setAttributes(lp);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                // Clearing the parent FrameLayout removes the content view along with any
                // siblings. A view that still has a parent cannot be passed to setContentView
                // again.
                ViewParent parent = contentView.getParent();
                if (parent != null && parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
            }
        });
    }

    public void setDismissCallback(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

}
