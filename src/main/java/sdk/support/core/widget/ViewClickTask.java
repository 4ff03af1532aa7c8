package sdk.support.core.widget;

import android.view.View;

import com.sm.lib.widget.CustomViewOnClickListener;

/**
 * Runs once a burst of clicks on a view is over: one click is a single click, more go to
 * onViewClick; the count then starts over.
 */
public class ViewClickTask implements Runnable {
    private final CustomViewOnClickListener listener;
    private final View view;

    public ViewClickTask(CustomViewOnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        if (CustomViewOnClickListener.getClickCount(listener) == 1) {
            listener.onSingleClick(view);
        } else {
            listener.onViewClick(view);
        }
        CustomViewOnClickListener.setClickCount(listener, 0);
    }
}
