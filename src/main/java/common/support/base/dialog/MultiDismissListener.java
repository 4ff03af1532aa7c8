package common.support.base.dialog;

import android.content.DialogInterface;

import com.sm.lib.widget.DialogManager;

/**
 * Forgets the dialogs kept under the title once the multi dialog is closed.
 */
public class MultiDismissListener implements DialogInterface.OnDismissListener {
    private final DialogManager manager;
    private final String key;

    public MultiDismissListener(DialogManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogManager.removeDialogsByKeyFrom(manager, key);
    }
}
