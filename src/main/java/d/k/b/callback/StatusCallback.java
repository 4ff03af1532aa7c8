package d.k.b.callback;

/**
 * Outcome of a chain of requests (start-up, login) that hands back no data.
 */
public interface StatusCallback {

    void onSuccess();

    void onError(String msg);
}
