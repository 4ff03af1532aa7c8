/*
 * Callback contract reporting either a cancellation or a chosen integer position.
 */
package e.n.d.callback;

public interface DismissCallback {
    void onCancel();

    void onResult(int position);
}
