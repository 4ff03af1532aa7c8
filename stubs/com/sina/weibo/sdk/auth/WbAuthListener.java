// Stand-in for Sina's Weibo SDK (not served by any registry). Weibo sign-in and sharing are not available here: every request answers with a failure.
package com.sina.weibo.sdk.auth;


public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
