// Stand-in for Sina's Weibo SDK (not served by any registry). Weibo sign-in and sharing are not available here: every request answers with a failure.
package com.sina.weibo.sdk.auth;


public class Oauth2AccessToken {
    private String token;
    private String uid;
    private long expiresTime;

    public Oauth2AccessToken(String token, String uid, long expiresTime) {
        this.token = token;
        this.uid = uid;
        this.expiresTime = expiresTime;
    }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty() && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
