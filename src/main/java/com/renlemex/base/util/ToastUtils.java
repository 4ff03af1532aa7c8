/*
 * Shows short toasts through a shared instance, dropping any request made less than 1000 ms after
 * the last toast shown.
 */
package com.renlemex.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public long time = 0;

    public static ToastUtils toastUtils;

    public static synchronized ToastUtils getInstance() {
        if (toastUtils == null)
            toastUtils = new ToastUtils();
        return toastUtils;
    }

    public void show(Context ctx, String message) {
        if ((System.currentTimeMillis() - time) < 1000) {
            return;
        }
        if (ctx != null && !TextUtils.isEmpty(message)) {
            // Updated only when a toast is shown, so a null context or empty message does not
            // start a new quiet period.
            time = System.currentTimeMillis();
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

}
