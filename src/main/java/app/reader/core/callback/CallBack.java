package app.reader.core.callback;

/**
 * The outcome of a request: type 1 done, 2 finished without success.
 */
public interface CallBack {
    void call(int type);
}
