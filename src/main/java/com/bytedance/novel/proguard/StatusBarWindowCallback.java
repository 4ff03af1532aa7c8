/*
 * Wraps a window's existing callback and, after that callback handles a window attribute change,
 * reports the new attributes to an optional listener. StatusBarHelper uses this to follow
 * fullscreen changes.
 */
package com.bytedance.novel.proguard;

import android.annotation.SuppressLint;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.view.WindowCallbackWrapper;

@SuppressLint("RestrictedApi")
public class StatusBarWindowCallback extends WindowCallbackWrapper {

    public LayoutParamsListener listener; //全屏时隐藏假状态栏

    public StatusBarWindowCallback(Window.Callback callback, LayoutParamsListener listener) {
        super(callback);
        this.listener = listener;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        // Delegating first keeps the wrapped callback's behaviour ahead of the listener.
        super.onWindowAttributesChanged(attrs);
        if (listener != null) {
            listener.onParamsChanged(attrs);
        }
    }

    public interface LayoutParamsListener {
        void onParamsChanged(WindowManager.LayoutParams attrs);
    }
}
