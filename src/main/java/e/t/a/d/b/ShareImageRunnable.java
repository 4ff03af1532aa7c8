/*
 * Shares an image for the page. The argument is a JSON object whose "type" and "imageurl" values
 * go to ShareLoginManager.shareByType, together with the web view's context.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

import org.json.JSONObject;

import sdk.share.ShareLoginManager;

/**
 * H5 的 shareImage：按类型分享页面给的图片
 */
public class ShareImageRunnable implements Runnable {
    private final BaseWebView webView;
    private final String image;

    public ShareImageRunnable(BaseWebView.AndroidIntent intent, String image) {
        this.webView = intent.getWebView();
        this.image = image;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(image);
            // Missing keys give 0 and an empty string. Text that is not a JSON object throws, is
            // printed in the catch, and nothing is shared.
            ShareLoginManager.getInstance().shareByType(webView.getContext(), jsonObject.optInt("type"), jsonObject.optString("imageurl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
