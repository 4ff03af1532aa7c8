// Stand-in for the China Telecom one-click login SDK (not served by any registry); one-click login is not available here.
package authsdk.core.account.internal.auth.session;

import authsdk.core.account.internal.auth.AuthConfig;

public class AuthConfigManager {
    private static final AuthConfigManager INSTANCE = new AuthConfigManager();
    private AuthConfig authConfig;

    public static AuthConfigManager getInstance() {
        return INSTANCE;
    }

    /** Null until the SDK is set up, which it never is here: the page closes at once. */
    public AuthConfig getAuthConfig() {
        return authConfig;
    }
}
