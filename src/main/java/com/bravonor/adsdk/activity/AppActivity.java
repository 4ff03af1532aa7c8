/*
 * Shows an ad's landing page in a WebView that fills the screen. The title comes from the
 * bravonor_adTitle extra, and the page is the bravonor_adUrl extra passed through
 * ServerAddress.resolve.
 */
package com.bravonor.adsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlemex.base.http.ServerAddress;

/** The page an ad's click opens (extras bravonor_adUrl, bravonor_adTitle). */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("bravonor_adTitle"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("bravonor_adUrl");
        // Without a URL extra, nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(ServerAddress.resolve(url));
        }
    }
}
