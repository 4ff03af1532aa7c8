package app.sdk.core.callback;

/**
 * What QqjWebView reports to the screen that hosts it: page title, load progress and end, and the
 * page's requests (title bar, status bar mode, a txt book to download). The host overrides the
 * requests it acts on.
 */
public interface WebViewCallback {

    void onReceivedTitle(String title);

    void onLoadFinish();

    void onProgressChanged(int progress);

    /** 1: show the title bar; any other value hides it. */
    void onTitleVisibility(int type);

    /** 1: light status bar text; any other value dark. */
    void onChangeBarCompat(int mode);

    void onLoadTxtBook(String name, String url);

    void onWebEvent(int eventType);

    default void onEmptyResult() {
    }

    default void onCloseIconVisibility(int visibility) {
    }

    default void onRedViewVisibility(int visibility) {
    }

    default void onCloseDialog() {
    }
}
