package lib.novel.app.ui.web;

import android.view.View;

import com.pelsavo.novel.ui.web.ComWebviewActivity;

import app.sdk.core.callback.WebViewCallback;
import ui.statusbar.StatusBarHelper;

/**
 * What a page in ComWebviewActivity reports to its screen: the load progress and its end, the
 * page's title (for type 7, whose title bar has no fixed name), the title bar and status bar modes.
 */
public class ComWebCallBack implements WebViewCallback {
    private final ComWebviewActivity activity;

    public ComWebCallBack(ComWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(String title) {
        if (ComWebviewActivity.getType(activity) == 7) {
            activity.comTopView.setTitle(title);
        }
    }

    @Override
    public void onLoadFinish() {
        activity.hideLoadingView();
    }

    @Override
    public void onProgressChanged(int progress) {
        activity.progressBar.setProgress(progress);
        activity.progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTitleVisibility(int type) {
        activity.comTopView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChangeBarCompat(int mode) {
        if (mode == 1) {
            StatusBarHelper.enableLightStatusBar(activity);
        } else {
            StatusBarHelper.enableDarkStatusBar(activity);
        }
    }

    @Override
    public void onLoadTxtBook(String name, String url) {
    }

    @Override
    public void onWebEvent(int eventType) {
    }
}
