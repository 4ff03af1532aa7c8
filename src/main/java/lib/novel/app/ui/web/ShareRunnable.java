package lib.novel.app.ui.web;

import com.pelsavo.novel.ui.web.ComWebviewActivity;

import app.share.ShareHelper;

/**
 * A page's image share to QQ (type 3) or Qzone (type 4): the image is saved to storage first, so
 * the storage permissions are asked for before sharing.
 */
public class ShareRunnable implements Runnable {
    private final ComWebviewActivity activity;
    private final String url;
    private final int type;

    public ShareRunnable(ComWebviewActivity activity, String url, int type) {
        this.activity = activity;
        this.url = url;
        this.type = type;
    }

    @Override
    public void run() {
        activity.rxPermissions.request(ComWebviewActivity.storagePermissions).subscribe(granted -> {
            if (granted) {
                ShareHelper.shareQqImage(type, activity, activity.mTencent, url, null);
            }
        });
    }
}
