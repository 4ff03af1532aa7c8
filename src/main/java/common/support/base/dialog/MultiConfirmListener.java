/*
 * Runs on the confirm button and passes the caller the same checked array that MultiChoiceListener
 * fills, together with the item labels, index for index. Which button was pressed is not looked
 * at.
 */
package common.support.base.dialog;

import android.content.DialogInterface;

import com.sm.lib.widget.DialogManager;

/**
 * Hands the ticks of the multi-choice dialog to the caller when it is confirmed.
 */
public class MultiConfirmListener implements DialogInterface.OnClickListener {
    private final DialogManager manager;
    private final DialogManager.DialogItemMultiSelectListener listener;
    private final boolean[] checked;
    private final String[] items;

    public MultiConfirmListener(DialogManager manager, DialogManager.DialogItemMultiSelectListener listener, boolean[] checked, String[] items) {
        this.manager = manager;
        this.listener = listener;
        this.checked = checked;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null listener is allowed, and the click then reports nothing.
        if (listener != null) {
            listener.onSelectionChanged(checked, items);
        }
    }
}
