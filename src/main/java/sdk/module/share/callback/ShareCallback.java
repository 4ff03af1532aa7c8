package sdk.module.share.callback;

/**
 * Result of a third-party sign-in started by ShareLoginManager: the provider type with its
 * credential and open id, a cancel, or an error message.
 */
public interface ShareCallback {

    void onAuthSuccess(int type, String credential, String oauthId);

    void cancel();

    void onError(String msg);
}
