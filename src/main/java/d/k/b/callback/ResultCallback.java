package d.k.b.callback;

/**
 * Answer of one API request: the parsed result, or an error code and message.
 */
public interface ResultCallback<T> {

    void onSuccess(T results);

    void onError(int code, String msg);
}
