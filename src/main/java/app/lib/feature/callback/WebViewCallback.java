package app.lib.feature.callback;

/**
 * What QqjWelfareWebView reports to the dialog or screen that hosts it: progress, and the page's
 * requests to close or to show its close button. The other reports are for hosts that act on them.
 */
public interface WebViewCallback {

    void onClose();

    void onProgressChanged(int progress);

    void onCloseStateChanged(int state);

    default void hideLoading() {
    }

    default void onReceivedTitle(String title) {
    }

    default void changeBarCompat(int state) {
    }

    default void setRedViewVisibility(int visibility) {
    }

    default void setTitleVisibility(int visibility) {
    }

    default void loadTxtBook(String name, String url) {
    }

    default void onJsResultEmpty() {
    }
}
