/*
 * Dims the given view to 0.6 alpha on a press and restores it on release or cancel. The row's
 * action runs only when the finger lifts inside the bounds of the touched view.
 */
package event.touch.adapter.action.handler;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.listener.user.ItemOnClickListener;

/**
 * A row of the safe and settings lists: dimmed while pressed, its action run when the press ends
 * on it.
 */
public class SafeItemTouchListener implements View.OnTouchListener {
    private final View view;
    private final ItemOnClickListener onClickListener;

    public SafeItemTouchListener(RecyclerView.Adapter<?> adapter, View view, ItemOnClickListener onClickListener) {
        this.view = view;
        this.onClickListener = onClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
                view.setAlpha(1f);
                // The bounds are checked against v, the touched view, in its own coordinates. On a
                // 300-wide row, a release at x 320 restores the alpha but runs nothing.
                if (event.getX() >= 0 && event.getX() <= v.getWidth()
                        && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                    onClickListener.onClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the rest of the press keeps arriving here and
        // the view's own click handling is never reached.
        return true;
    }
}
