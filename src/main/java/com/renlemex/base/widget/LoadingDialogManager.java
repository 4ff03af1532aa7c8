/*
 * Holds at most one ProgressDialog in a lazily made single instance, and every show closes the
 * previous dialog first.
 */
package com.renlemex.base.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows one loading dialog at a time, e.g. while an ad loads; clearDialog closes it.
 */
public class LoadingDialogManager {

    private static volatile LoadingDialogManager instance;

    private ProgressDialog dialog;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public void showLoadingDialog(Context context, String message) {
        // Closes the old dialog before the finishing check, so a call with a dying activity still
        // leaves no dialog open.
        clearDialog();
        // Showing on a finishing activity's window is skipped; a non-Activity context never takes
        // this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void clearDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is already hidden, so a dialog the user cancelled is not
        // kept.
        dialog = null;
    }
}
