package sdk.support.core.widget;

import android.view.View;

import com.sm.lib.widget.DialogItemSelectAdapter;

/**
 * Hands the id of the clicked row (its tag) to the selection dialog's listener.
 */
public class ItemClickListener implements View.OnClickListener {
    private final DialogItemSelectAdapter adapter;

    public ItemClickListener(DialogItemSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (DialogItemSelectAdapter.getListener(adapter) != null && v.getTag() instanceof Integer) {
            DialogItemSelectAdapter.getListener(adapter).onItemSelected((Integer) v.getTag());
        }
    }
}
