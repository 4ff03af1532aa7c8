// Stand-in for the China Telecom one-click login SDK (not served by any registry); one-click login is not available here.
package authsdk.core.account.internal.auth.page;

import android.app.Activity;
import android.view.View;

import authsdk.core.account.internal.auth.AuthConfig;
import authsdk.core.account.internal.auth.session.AuthSession;

public class AuthPageController {
    public AuthPageController(Activity activity, AuthSession session, AuthConfig config,
                              View.OnClickListener backListener, String accessCode) {
    }

    public void onPreAuth() {
    }

    public void release() {
    }
}
