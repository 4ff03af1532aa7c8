package novel.support.app.ui.login;

import com.pelsavo.novel.ui.login.VerificationCodeActivity;
import com.renlemex.login.widget.QqjLoginCodeEditText;

/**
 * Keeps the code once all four digits are typed, for the submit button to send.
 */
public class CodeInputListener implements QqjLoginCodeEditText.InputListener {
    private final VerificationCodeActivity activity;

    public CodeInputListener(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void onCodeComplete(String code) {
        activity.verifyCode = code;
    }
}
