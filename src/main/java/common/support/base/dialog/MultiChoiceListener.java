/*
 * Writes each tick straight into the checked array by item index, so MultiConfirmListener, given
 * the same array, hands the caller the current ticks.
 */
package common.support.base.dialog;

import android.content.DialogInterface;

import com.sm.lib.widget.DialogManager;

/**
 * Keeps the multi-choice dialog's ticks in the array it was given.
 */
public class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final DialogManager manager;
    private final boolean[] checked;

    public MultiChoiceListener(DialogManager manager, boolean[] checked) {
        this.manager = manager;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checked[which] = isChecked;
    }
}
