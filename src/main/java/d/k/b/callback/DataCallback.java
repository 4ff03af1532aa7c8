package d.k.b.callback;

/**
 * Outcome of a request whose data the helper has stored: onStart when done, onFail with the message.
 */
public interface DataCallback {

    void onStart();

    void onFail(String msg);
}
