// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the loading/error state over a news page.
package com.bytedance.sdk.dp.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPNewsStatusView extends FrameLayout {
    private final ErrorView errorView;

    public DPNewsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new ErrorView(context);
        addView(errorView);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showError() {
        setVisibility(View.VISIBLE);
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    public static class ErrorView extends TextView {
        public ErrorView(Context context) {
            super(context);
        }

        public void setTipText(String text) {
            setText(text);
        }
    }
}
