/*
 * Timer task that opens the soft keyboard for the given code field and puts the cursor after its
 * last character, so the user can type at once.
 */
package novel.support.app.ui.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelsavo.novel.ui.login.VerificationCodeActivity;

import java.util.TimerTask;

/**
 * Shows the keyboard for the code field once it has taken focus.
 */
public class FocusInputTask extends TimerTask {
    private final VerificationCodeActivity activity;
    private final EditText editText;

    public FocusInputTask(VerificationCodeActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
        // Setting the selection to the text's length places the cursor at the end, so new digits
        // append to any already present.
        editText.setSelection(editText.getText().length());
    }
}
