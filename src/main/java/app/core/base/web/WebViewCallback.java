package app.core.base.web;

/**
 * QqjWebView's callback under the names its dialogs use: the page's close request (onCloseDialog)
 * comes as onClose, its load progress as onProgress and its close-button state
 * (onCloseIconVisibility) as onCloseVisibility. The other reports are for hosts that act on them.
 */
public class WebViewCallback implements app.sdk.core.callback.WebViewCallback {

    public void onClose() {
    }

    public void onProgress(int progress) {
    }

    public void onCloseVisibility(int visibility) {
    }

    @Override
    public void onCloseDialog() {
        onClose();
    }

    @Override
    public void onProgressChanged(int progress) {
        onProgress(progress);
    }

    @Override
    public void onCloseIconVisibility(int visibility) {
        onCloseVisibility(visibility);
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onTitleVisibility(int type) {
    }

    @Override
    public void onChangeBarCompat(int mode) {
    }

    @Override
    public void onLoadTxtBook(String name, String url) {
    }

    @Override
    public void onWebEvent(int eventType) {
    }
}
