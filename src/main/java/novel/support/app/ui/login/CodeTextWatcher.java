/*
 * Watches the code field and, after each edit, enables the activity's submit button only when the
 * text is exactly four characters long; the other two watcher callbacks do nothing.
 */
package novel.support.app.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelsavo.novel.ui.login.VerificationCodeActivity;

/**
 * Enables the submit button only while four digits are typed.
 */
public class CodeTextWatcher implements TextWatcher {
    private final VerificationCodeActivity activity;

    public CodeTextWatcher(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Any other length, including empty, passes false, so "1234" enables the button and
        // deleting one digit disables it again.
        activity.resetBtnState(!TextUtils.isEmpty(text) && text.length() == 4);
    }
}
