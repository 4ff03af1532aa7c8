/*
 * Shows centered toasts built from the R.layout.toast view, one at a time. showToast cancels the
 * toast it showed last, then builds a new one and keeps only a weak reference to it in a shared
 * static field. clear reads that field to cancel the toast if it has not yet been
 * garbage-collected.
 */
package com.renlemex.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renlemex.base.R;

import java.lang.ref.WeakReference;

/**
 * 显示自定义Toast
 */
public class ToastManager {

    /**
     * Shared by all callers and null until the first showToast. It is held weakly so the manager
     * never keeps a toast object alive by itself.
     */
    public static WeakReference<Toast> lastToastWeakReference;
    // 自定义Toast View UI工具进行显示
    public static Toast createToast(Context context, String content, int duration) {
        // The view is inflated with no parent because the Toast, not a layout, becomes its owner
        // through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(content);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        return toast;
    }

    /**
     * 显示toast，先取消上一个toast
     * @param context 上下文对象
     * @param text 文本内容
     * @param duration  Toast显示时长
     */
    public static void showToast(Context context, String text, int duration) {
        // Cancelling first means a quick series of calls replaces the visible toast rather than
        // waiting behind it.
        clear();
        Toast toast = createToast(context, text, duration);
        lastToastWeakReference = new WeakReference<>(toast);
        toast.show();
    }

    public static void clear() {
        // Both a never-set reference and an already collected toast give null, and then nothing is
        // cancelled.
        Toast lastToast = lastToastWeakReference != null ? lastToastWeakReference.get() : null;
        if (lastToast != null) {
            lastToast.cancel();
        }
    }

    /**
     * 轻量级toast，普通提示控件
     * @param context   上下文
     * @param text  文本内容
     */
    public static void showInfo(Context context, String text) {
        // Duration 1 is Toast.LENGTH_LONG, so info toasts use the long display time.
        showToast(context, text, 1);
    }
    /**
     * 轻量级toast，普通提示控件
     * @param context   上下文
     * @param stringId  字符串id
     */
    public static void showInfo(Context context, int stringId) {
        String text = context.getString(stringId);
        showToast(context, text, 1);
    }
}
