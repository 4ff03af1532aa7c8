package support.novel.app.ui.login;

import android.view.View;

import com.pelsavo.novel.ui.login.LoginActivity;

/**
 * The login screen's back arrow: leaves the way the back key does.
 */
public class BackClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public BackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.callOpenH5AndFinish(activity);
    }
}
