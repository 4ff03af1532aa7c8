/*
 * Drops the stored dialog from the manager's records under its key before calling onNegativeClick,
 * so the caller already sees the manager without it. The DialogInterface passed to onClick is not
 * used; the stored dialog is.
 */
package common.support.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.sm.lib.widget.DialogManager;

/**
 * The negative button of a DialogManager dialog: forgets the dialog, then tells the caller.
 */
public class NegativeButtonListener implements DialogInterface.OnClickListener {
    private final DialogManager manager;
    private final String key;
    private final Dialog dialog;
    private final DialogManager.DialogButtonClickListener listener;

    public NegativeButtonListener(DialogManager manager, String key, Dialog dialog, DialogManager.DialogButtonClickListener listener) {
        this.manager = manager;
        this.key = key;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        DialogManager.removeDialogFrom(manager, key, dialog);
        // The listener may be null, and the dialog is still forgotten in that case.
        if (listener != null) {
            listener.onNegativeClick();
        }
    }
}
