// Stand-in for the China Telecom one-click login SDK (not served by any registry); one-click login is not available here.
package authsdk.core.account.internal.auth.session;

import android.app.Activity;

public class AuthSession {
    private static final AuthSession INSTANCE = new AuthSession();
    public String lastResult;

    public static AuthSession getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, boolean preAuth, String accessCode) {
    }

    public void onResult(String result) {
        lastResult = result;
    }
}
