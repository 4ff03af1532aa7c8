package sdk.support.core.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sm.lib.widget.CustomScrollView;

/**
 * Reports a double tap on the scroll view to its double-click listener, if one is set.
 */
public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    private final CustomScrollView view;

    public DoubleTapListener(CustomScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.doubleClickListener != null) {
            view.doubleClickListener.onDoubleClick();
        }
        return true;
    }
}
