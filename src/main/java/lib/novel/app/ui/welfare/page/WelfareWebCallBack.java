package lib.novel.app.ui.welfare.page;

import android.app.Activity;

import com.pelsavo.novel.ui.welfare.fargment.WelfareFragment;

import app.sdk.core.callback.WebViewCallback;
import ui.statusbar.StatusBarHelper;

/**
 * What the welfare page reports to its tab: the loading state ends when the page has loaded, and
 * the page picks light or dark status bar text.
 */
public class WelfareWebCallBack implements WebViewCallback {
    private final WelfareFragment fragment;

    public WelfareWebCallBack(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onLoadFinish() {
        fragment.goneLoad();
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onTitleVisibility(int type) {
    }

    @Override
    public void onChangeBarCompat(int mode) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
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
