package app.callback;

/**
 * A callback that hands back one number: which menu item, task or option was chosen.
 */
public interface IntCallback {
    void call(int type);
}
