/*
 * Keeps at most one loading dialog on screen through a static field shared by all callers. show
 * replaces any current dialog with a new one for a live Activity, and dismiss closes the dialog
 * and forgets it.
 */
package com.renlemex.common.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import app.share.ViewUtils;
import app.listen.player.LoadingDialog;

@Keep
public class DialogHelper {
    public static DialogHelper helper;
    public static LoadingDialog loadingDialog = null;

    public static DialogHelper getInstance() {
        if (helper == null) {
            helper = new DialogHelper();
        }
        return helper;
    }

    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Non-Activity contexts and finishing activities are ignored, because a dialog needs a live
     * window. Failures while creating or showing the dialog are printed and swallowed.
     */
    public void show(Context context, String text) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (ViewUtils.isActivityFinishing(context)) {
            return;
        }
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(context, text);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
