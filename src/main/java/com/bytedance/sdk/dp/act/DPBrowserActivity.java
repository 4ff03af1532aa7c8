package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.R;
import com.renlemex.base.http.ServerAddress;

/**
 * A DP page that shows the web page named by the "key_url" extra. Subclasses read their own
 * extras in initData; the page closes when it returns false.
 */
public class DPBrowserActivity extends BaseActivity {
    public String url;
    public WebView webView;

    public boolean initData() {
        Intent intent = getIntent();
        url = intent == null ? null : intent.getStringExtra("key_url");
        return !TextUtils.isEmpty(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initData()) {
            finish();
            return;
        }
        webView = findViewById(R.id.ttdp_browser_web);
        webView.loadUrl(ServerAddress.resolve(url));
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_act_search;
    }
}
