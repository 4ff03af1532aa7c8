package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the DP pages. Before the content is set, the subclass may set the window's flags and
 * make it transparent; the content is getLayoutId(), a layout id or a ready view.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract Object getLayoutId();

    public void applyWindowFlags(@Nullable Window window) {
    }

    public void setWindowTransparent(@Nullable Window window) {
    }

    /** Puts a page of the host (or the platform) over this page's content. */
    public void setSecondaryPage(View view) {
        if (view != null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(view);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        applyWindowFlags(getWindow());
        setWindowTransparent(getWindow());
        super.onCreate(savedInstanceState);
        Object layout = getLayoutId();
        if (layout instanceof Integer) {
            setContentView((Integer) layout);
        } else if (layout instanceof View) {
            setContentView((View) layout);
        }
    }
}
