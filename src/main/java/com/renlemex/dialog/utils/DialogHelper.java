/*
 * Keeps at most one loading dialog open through a static reference. show replaces any current
 * dialog with a new one titled with the given text, and dismiss closes it and drops the reference.
 */
package com.renlemex.dialog.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import app.share.ViewUtils;
import app.listen.player.LoadingDialog;

@Keep
public class DialogHelper {

    public static DialogHelper helper;
    public static LoadingDialog loadingDialog;

    public static DialogHelper getInstance() {
        if (null == helper) {
            helper = new DialogHelper();
        }
        return helper;
    }

    public void dismiss() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Does nothing unless context is an Activity that ViewUtils reports as not destroyed.
     * Exceptions from creating or showing the dialog are printed and swallowed, so the reference
     * may stay null afterwards.
     */
    public void show(final Context context, final String title) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (ViewUtils.isActivityDestroyed(context)) {
            return;
        }
        try {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(context, title);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
