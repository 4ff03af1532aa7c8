/*
 * Handles HTTP errors and link navigation for a BaseWebView. An HTTP error ends the loading state,
 * and a 404 on the very page the view was told to load is also reported as an error event. Links
 * with one of the listed external schemes go to the system through an ACTION_VIEW intent. Every
 * other link is resolved through ServerAddress and loaded in the same view.
 */
package e.t.a.d.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.pelsavo.novel.customview.base.BaseWebView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.share.ShareHelper;
import app.util.EventReporter;

/**
 * BaseWebView 的页面回调：加载失败时结束加载状态并上报首页 404；支付与拨号等外部协议交给系统打开
 */
public class BaseWebViewClient extends WebViewClient {
    private final BaseWebView webView;
    private final Context context;

    public BaseWebViewClient(BaseWebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Any HTTP error ends the loading state first, including an error for a sub-resource of
        // the page.
        if (webView.webViewCallBack != null) {
            webView.webViewCallBack.onLoadFinish();
        }
        super.onReceivedHttpError(view, request, errorResponse);
        try {
            // Comparing the request with loadUrl keeps 404s of images or scripts out of the
            // report, so only the page's own URL counts. Any exception here is printed and
            // dropped.
            if (!TextUtils.isEmpty(webView.loadUrl) && errorResponse.getStatusCode() == 404
                    && webView.loadUrl.equals(request.getUrl().toString())) {
                EventReporter.reportError(context, "h5页面404====url=" + webView.loadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SmLog.info("shouldOverrideUrlLoading = " + url);
        try {
            // Links that start with one of these five prefixes leave the web view. All other links
            // fall through to the load at the end.
            if (url.startsWith("weixin://") || url.startsWith("alipay") || url.startsWith("alipays://")
                    || url.startsWith("tel:") || url.startsWith("mqqapi://")) {
                if (url.startsWith("weixin://")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, QqjInitInfoHelper.getInstance().getWxAppId(context), false);
                    // If the WeChat SDK reports WeChat as unusable, a toast is shown and returning
                    // false lets the web view handle the link itself. Unlike the alipay case, the
                    // view does not go back.
                    if (!ShareHelper.isWeChatAvailable(context, api)) {
                        ToastUtils.getInstance().show(context, "支付异常，请检查是否安装微信");
                        return false;
                    }
                }
                if ((url.startsWith("alipay") || url.startsWith("alipays://")) && !ShareHelper.isAlipayInstalled(context)) {
                    ToastUtils.getInstance().show(context, "支付异常，请检查是否安装支付宝");
                    view.goBack();
                    return false;
                }
                // The scheme URL is handed to whatever app claims it, and goBack then steps the
                // web view back in its history.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                view.goBack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure, such as no app being able to open the intent, is printed and the link is
            // still reported as handled.
            return true;
        }
        // Ordinary links are loaded in this view through ServerAddress.resolve. Returning true
        // keeps the default navigation from also running.
        view.loadUrl(ServerAddress.resolve(url));
        return true;
    }
}
