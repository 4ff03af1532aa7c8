package sdk.base.ad.listener;

/**
 * Result of QqjAdSdk.init: the ad configuration was loaded from the server, or it failed.
 */
public interface InitListener {

    void onSuccess();

    void onFail(int code, String msg);
}
