package com.renlemex.ad.sm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renlemex.ad.callback.QqjNativeCallback;

/**
 * A house native ad's view: closing it hides it, frees what it plays and tells the caller.
 */
public abstract class BaseSmNativeView extends FrameLayout {

    public BaseSmNativeView(Context context) {
        super(context);
    }

    public BaseSmNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSmNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void release();

    public void closeView(QqjNativeCallback callback) {
        setVisibility(GONE);
        release();
        if (callback != null) {
            callback.onClose();
        }
    }
}
