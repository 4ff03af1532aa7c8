/*
 * Runs once Weibo returns a token: with a valid session and login still allowed, it logs in with
 * type 4, the token and the uid; otherwise it calls stopLoadImage on the login button.
 */
package support.novel.app.ui.login;

import com.pelsavo.novel.ui.login.LoginActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Weibo authorised: logs in with its token once, unless a login is already running.
 */
public class WeiboSuccessRunnable implements Runnable {
    private final LoginActivity activity;
    private final Oauth2AccessToken token;

    public WeiboSuccessRunnable(LoginActivity activity, Oauth2AccessToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        if (token.isSessionValid() && LoginActivity.isLoginAllowed(activity)) {
            // Cleared before the call, so a second run arriving during this login falls to the
            // else branch.
            LoginActivity.setLoginAllowed(activity, false);
            LoginActivity.callLoginWithCredential(activity, 4, token.getToken(), token.getUid(), "");
        } else {
            LoginActivity.getLoginButton(activity).stopLoadImage();
        }
    }
}
