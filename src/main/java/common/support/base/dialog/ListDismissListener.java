package common.support.base.dialog;

import android.content.DialogInterface;

import com.sm.lib.widget.DialogManager;

/**
 * Forgets the dialogs kept under the title once the list dialog is closed.
 */
public class ListDismissListener implements DialogInterface.OnDismissListener {
    private final DialogManager manager;
    private final String key;

    public ListDismissListener(DialogManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogManager.removeDialogsByKeyFrom(manager, key);
    }
}
