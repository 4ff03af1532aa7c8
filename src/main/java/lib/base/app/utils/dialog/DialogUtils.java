/*
 * Creates, shows and closes the LoadingDialog.
 */
package lib.base.app.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import app.listen.player.LoadingDialog;

/**
 * 加载对话框
 */
public class DialogUtils {

    public static Dialog createLoadingDialog(Context context, String text) {
        return new LoadingDialog(context, text);
    }

    /**
     * The shown dialog is returned so the caller can later pass it to dismiss.
     */
    public static Dialog showLoading(Context context, String text) {
        Dialog dialog = createLoadingDialog(context, text);
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing on null or on a dialog already hidden, so it can be called more than once.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
