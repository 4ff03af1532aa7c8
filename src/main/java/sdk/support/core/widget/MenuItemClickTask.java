package sdk.support.core.widget;

import android.view.MenuItem;

import com.sm.lib.widget.CustomMenuItemOnClickListener;

/**
 * Runs once a burst of toolbar clicks is over: one click is a single click, more go to
 * onItemClick; the count then starts over.
 */
public class MenuItemClickTask implements Runnable {
    private final CustomMenuItemOnClickListener listener;
    private final MenuItem menuItem;

    public MenuItemClickTask(CustomMenuItemOnClickListener listener, MenuItem menuItem) {
        this.listener = listener;
        this.menuItem = menuItem;
    }

    @Override
    public void run() {
        if (CustomMenuItemOnClickListener.getClickCount(listener) == 1) {
            listener.onSingleClick(menuItem);
        } else {
            listener.onItemClick(menuItem);
        }
        CustomMenuItemOnClickListener.setClickCount(listener, 0);
    }
}
