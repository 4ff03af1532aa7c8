/*
 * A TextView that draws its text with the typeface loaded from the asset triver_iconfont.ttf. The
 * typeface is loaded on the first getTypeface call and kept in a static field shared by every
 * instance. It is applied when the view is attached to a window and removed from the view when it
 * is detached.
 */
package com.alibaba.triver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

@SuppressLint("AppCompatCustomView")
public class TriverIconFontTextView extends TextView {
    public static final String TAG = "TriverIconFontTextView";
    /**
     * Shared by all instances and filled lazily by getTypeface; it stays null if loading throws,
     * so a later call tries again.
     */
    public static Typeface iconTypeface;

    public TriverIconFontTextView(Context context) {
        super(context);
    }

    public TriverIconFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TriverIconFontTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TriverIconFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public Typeface getTypeface() {
        if (iconTypeface == null) {
            try {
                // A failure is caught and logged, so getTypeface returns null instead of throwing.
                iconTypeface = Typeface.createFromAsset(getContext().getAssets(),
                        "triver_iconfont.ttf");
            } catch (Exception e) {
                // To avoid crash
                RVLogger.w(TAG, e.getMessage());
            }
        }
        return iconTypeface;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Goes through the overridden getTypeface, so the shared font is loaded on the first
        // attach of any instance.
        setTypeface(getTypeface());
        setIncludeFontPadding(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Only this view's typeface is cleared before the parent's detach handling; the static
        // field keeps the font for later attaches.
        setTypeface(null);
        super.onDetachedFromWindow();
    }
}
