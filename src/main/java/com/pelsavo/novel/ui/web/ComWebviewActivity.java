package com.pelsavo.novel.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.privalix.baseapplib.baseview.ComTopView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.BaseMvpActivity;
import com.pelsavo.novel.customview.base.BaseWebView;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.ui.login.LoginActivity;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.pelsavo.novel.pagereader.utils.LogUtils;
import lib.novel.app.event.bus.MessageEvent;
import lib.novel.app.event.user.VipEvent;
import lib.novel.app.ui.web.ComWebCallBack;
import lib.novel.app.ui.web.ShareRunnable;

import app.share.BackstageManager;
import app.share.ShareHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts H5 pages chosen by the "type" extra; types 1 and 2 replace any passed url with the stored
 * agreement or privacy url, so the "url" extra is ignored for them.
 */
public class ComWebviewActivity extends BaseMvpActivity {

    public static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    @BindView(R.id.web_top_view)
    public ComTopView comTopView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public BaseWebView webView;
    @BindView(R.id.comweb_line_view)
    public View lineView;
    //1:用户协议    2：隐私
    public int type;
    public String url;
    public BaseMvpActivity activity;
    public ArrayList<String> packageNames=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_com_webview_layout;
    }

    private void initView() {
        activity=this;
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            LogUtils.e(url);
        }
        // Any type other than 1, 2, 7 and 8 (including 0 from a missing extra) hides the title bar
        // and divider and opens the login screen, the same as type 4.
        if (type == 1) {
            comTopView.setTitle("用户协议");
            url = SystemSaveUtils.getInstance().getYhxy_url();
        } else if (type == 2) {
            comTopView.setTitle("隐私政策");
            url = SystemSaveUtils.getInstance().getYszc_url();
        } else if (type == 4) {
            comTopView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            LoginActivity.invoke(this, 1);
        } else if (type == 7) {
            comTopView.setVisibility(View.VISIBLE);

        } else if (type == 8) {
            comTopView.setVisibility(View.VISIBLE);
            comTopView.setTitle("联系客服");
        } else {
            comTopView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            LoginActivity.invoke(this, 1);
        }
        if (!TextUtils.isEmpty(url)) {
            // Pages under the H5 base url's "/h5/" path hide the native title bar, even for types
            // 7 and 8 that just made it visible.
            if (url.contains(SystemSaveUtils.getInstance().getH5_base_url() + "/h5/")) {
                comTopView.setVisibility(View.GONE);
            }
        }

        // Scroll bar changes are wrapped so a failure here cannot abort init before the page
        // loads.
        try {
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getType(ComWebviewActivity webviewActivity) {
        return webviewActivity.type;
    }

    public static void invoke(Context context, int type) {
        Intent intent = new Intent(context, ComWebviewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void invoke(Context context, int type, String url) {
        Intent intent = new Intent(context, ComWebviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void invoke(Context context, int type, String url, String json) {
        Intent intent = new Intent(context, ComWebviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration comes before loadUrl so events posted while the page loads reach mainEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        startThreeLogin();
        loadUrl(url);
    }

    private void startThreeLogin() {
        initThreeLogin();
    }

    public RxPermissions rxPermissions;

    public static void share(ComWebviewActivity webviewActivity, int type, String url) {
        webviewActivity.shareImage(type, url);
    }

    private void shareImage(int type, String url) {
        try {
            BackstageManager.getInstance().enterBackstage();
            // Types 1 and 2 share through ShareHelper.shareWeChatImage, 3 and 4 through ShareRunnable
            // on the UI thread, 5 through shareWeiboImage; any other type does nothing.
            if (type == 1 || type == 2) {
                ShareHelper.shareWeChatImage(api, this, url, type);
            } else if (type == 3 || type == 4) {
                // The RxPermissions instance is created once and reused for later shares.
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(this);
                }
                runOnUiThread(new ShareRunnable(this, url, type));
            } else if (type == 5) {
                ShareHelper.shareWeiboImage(this, url, wbShareHandler);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The callback is set before loading so events raised by the first page load are delivered to
     * it.
     */
    private void loadUrl(String url) {
        showLoadingView();
        webView.setWebViewCallBack(new ComWebCallBack(this));
        webView.loadMyUrl(url);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MessageEvent event) {
        if (event != null) {
            // Index 7 records the package name for later rechecks in onResume and answers at once
            // with an index 5 event carrying a one-element JSON array of package_name and status.
            if (event.getIndex() == 7) {
                // Names are appended without a duplicate check, so a repeated package is rechecked
                // and reported once per copy.
                packageNames.add(event.getValue());
                try {
                    JSONArray dataArray = new JSONArray();
                    JSONObject jsonObject=new JSONObject();
                    // Status comes from the web view's own package check.
                    int status=webView.checkPackageStatus(event.getValue());
                    jsonObject.put("package_name",event.getValue());
                    jsonObject.put("status",status);
                    dataArray.put(jsonObject);
                    MessageEvent messageEvent=new MessageEvent(5);
                    messageEvent.setValue(dataArray.toString());
                    EventBus.getDefault().post(messageEvent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // Every other index is forwarded to the page unchanged.
                webView.notifyH5(event.getIndex(), event.getValue());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving a page whose url contains the VIP url posts a VipEvent; url is null when no
        // extra was given and type was not 1 or 2.
        if (url != null && url.contains(HttpContents.H5_VIP_URL)) {
            EventBus.getDefault().post(new VipEvent());
        }
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history; the activity only closes once there is
        // no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Each recorded package is re-reported on every resume, one event per package, since its
     * status may have changed while the app was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            for(String pName:packageNames){
                JSONArray dataArray = new JSONArray();
                JSONObject jsonObject=new JSONObject();
                int status=webView.checkPackageStatus(pName);
                jsonObject.put("package_name",pName);
                jsonObject.put("status",status);
                dataArray.put(jsonObject);
                MessageEvent messageEvent=new MessageEvent(5);
                messageEvent.setValue(dataArray.toString());
                EventBus.getDefault().post(messageEvent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
