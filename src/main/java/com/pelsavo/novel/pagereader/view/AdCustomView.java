/*
 * Builds a FrameLayout whose children all come from inflating one fixed layout resource into the
 * view itself. Each constructor stores the context before inflating, because initview reads that
 * field.
 */
package com.pelsavo.novel.pagereader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

public class AdCustomView extends FrameLayout {
    public Context context;

    public AdCustomView(@NonNull Context context) {
        super(context);
        this.context = context;
        initview();
    }

    private void initview() {
        // Passing this as the root attaches the inflated views directly as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.ad_coumstom_layout, this);
    }

    public AdCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();
    }

    public AdCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }
}
