/*
 * Shows a web page in QqjWebView, sets up the title bar and status bar from the page type and URL,
 * and relays events between native code and the page. initData registers on EventBus, binds the
 * views, applies the configuration and then loads the page. onDestroy unregisters and releases the
 * web view. EventBus events are turned into notifyH5 calls or into native sign-in and score
 * dialogs. finishedPackages remembers downloads that reached 100 so their install status is posted
 * again on each resume.
 */
package com.renlemex.welfare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlemex.ad.bean.TheData;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.common.widget.QqjWebView;
import com.renlemex.welfare.R;

import sdk.share.ShareLoginManager;
import app.util.ApiUrls;
import app.model.CodeMessage;
import app.model.RequestParams;
import app.share.DeviceHelper2;
import app.share.PermissionHelper;
import app.sdk.core.callback.WebViewCallback;
import app.sign.ScoreHelper;
import app.sign.SignInHelper;

import ui.statusbar.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/qqjwelfare/web")
public class QqjWelfareWebViewAppActivity extends BaseAppActivity {

    /**
     * This -1 default does not survive setup, because applyPageConfig re-reads the intent with a
     * default of 0.
     */
    @Autowired(name = "type")
    public int pageType = -1;
    @Autowired(name = "url")
    public String url;
    public QqjWebView webView;
    public View lineView;
    public CommonTitleView titleView;
    public ProgressBar progressBar;
    /**
     * Grows each time a download reports progress 100 and is never cleared. A package that reports
     * 100 twice is posted twice on each resume.
     */
    public ArrayList<String> finishedPackages = new ArrayList<>();

    public static void launch(Context context, int pageType, String url) {
        Intent intent = new Intent(context, QqjWelfareWebViewAppActivity.class);
        intent.putExtra("type", pageType);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qqj_welfare_activity_webview_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (DeviceHelper2.isRestricted(this) || !QqjInitInfoHelper.isFirstStartApp(this)) {
            ShareLoginManager.getInstance().initSdks(this);
        }
        // bindViews must come before applyPageConfig, which touches titleView, lineView and
        // webView.
        bindViews();
        applyPageConfig();
        loadPage(url);
    }

    public final void bindViews() {
        titleView = (CommonTitleView) findViewById(R.id.view_title_qqj_welfare);
        webView = (QqjWebView) findViewById(R.id.webView_qqj_welfare);
        lineView = findViewById(R.id.view_line_qqj_welfare);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_qqj_welfare);
    }

    public final void applyPageConfig() {
        // Overrides any injected values. A launch with no "type" extra gives 0, which falls to the
        // final else branch and hides the title.
        pageType = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            SmLog.info(url);
        }
        // Types 1 and 2 replace url with agreement pages from QqjInitInfoHelper, so any url passed
        // in is ignored for them. Types 3, 6 and 7 show the title. Types 4, 5 and any other value
        // hide the title and line and disable the status bar.
        if (pageType == 1) {
            titleView.setTitle("用户协议");
            url = QqjInitInfoHelper.getInstance().getUserAgreementUrl(this);
        } else if (pageType == 2) {
            titleView.setTitle("隐私政策");
            url = QqjInitInfoHelper.getInstance().getPrivacyAgreementUrl(this);
        } else if (pageType == 3) {
            titleView.setTitle("联系客服");
            titleView.setVisibility(View.VISIBLE);
        } else if (pageType == 4) {
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            StatusBarHelper.disableStatusBar(this);
        } else if (pageType == 5) {
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            StatusBarHelper.disableStatusBar(this);
        } else if (pageType == 6) {
            titleView.setVisibility(View.VISIBLE);
        } else if (pageType == 7) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            StatusBarHelper.disableStatusBar(this);
        }

        // These URL checks run after the per-type choice and override it. If both match, the
        // binding-mobile check runs last, so its visible title wins.
        if (!TextUtils.isEmpty(url) && url.contains(QqjInitInfoHelper.getInstance().getH5BaseUrl(this) + "/h5/")) {
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(url) && url.contains(ApiUrls.bindingMobilePagePath)) {
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.ffffff));
            StatusBarHelper.enableDarkStatusBar(this);
            titleView.setTitle("绑定手机");
            titleView.setVisibility(View.VISIBLE);
        }

        try {
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadPage(String url) {
        showLoading();
        webView.setWebViewCallBack(new WebViewCallback() {
            @Override
            public void onReceivedTitle(String title) {
                if (titleView != null) {
                    // Reads the field, which applyPageConfig may have replaced, not the loadPage
                    // parameter. This keeps the fixed binding-mobile title from being overwritten
                    // by the page's own title.
                    String pageUrl = QqjWelfareWebViewAppActivity.this.url;
                    if (TextUtils.isEmpty(pageUrl) || !pageUrl.contains(ApiUrls.bindingMobilePagePath)) {
                        titleView.setTitle(title);
                    }
                }
            }

            @Override
            public void onLoadFinish() {
                hideLoading();
            }

            @Override
            public void onTitleVisibility(int type) {
                SmLog.info("===setTitleVisibility===type==" + type);
                // Type 1 shows the title with a white bar and dark icons. Any other value hides
                // the title and disables the status bar.
                if (type == 1) {
                    StatusBarHelper.setStatusBarColor(QqjWelfareWebViewAppActivity.this, getResources().getColor(R.color.ffffff));
                    StatusBarHelper.enableDarkStatusBar(QqjWelfareWebViewAppActivity.this);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                    StatusBarHelper.disableStatusBar(QqjWelfareWebViewAppActivity.this);
                }
            }

            @Override
            public void onWebEvent(int eventType) {
            }

            @Override
            public void onProgressChanged(int progress) {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    // This callback only ever hides the bar, once loading reaches 100.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onChangeBarCompat(int statusMode) {
                if (statusMode == 1) {
                    StatusBarHelper.enableLightStatusBar(QqjWelfareWebViewAppActivity.this);
                } else {
                    StatusBarHelper.enableDarkStatusBar(QqjWelfareWebViewAppActivity.this);
                }
            }

            @Override
            public void onLoadTxtBook(String name, String url) {
                // The permission dialog is started on the UI thread. On grant, a "load_txt"
                // RequestParams carrying the url and name is posted. On denial nothing happens.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.requestStoragePermission(QqjWelfareWebViewAppActivity.this, new PermissionHelper.PermissionResultListener() {
                            @Override
                            public void onSuccess() {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("url", url);
                                params.put("name", name);
                                RequestParams requestParams = new RequestParams("load_txt", params);
                                EventBus.getDefault().post(requestParams);
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    }
                });
            }
        });
        webView.loadMyUrl(url);
    }

    @Override
    public Class getActivityClass() {
        return QqjWelfareWebViewAppActivity.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each package produces its own CodeMessage with code 5, whose message is a
            // one-element JSON array such as [{"package_name":"a","status":N}]. Because 5 is not
            // 7, this activity's mainEvent forwards it to the page.
            for (String packageName : finishedPackages) {
                JSONArray allStatus = new JSONArray();
                JSONObject status = new JSONObject();
                int installStatus = webView.checkPackageStatus(packageName);
                status.put("package_name", packageName);
                status.put("status", installStatus);
                allStatus.put(status);
                CodeMessage codeMessage = new CodeMessage(5);
                codeMessage.setMessage(allStatus.toString());
                EventBus.getDefault().post(codeMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both the web view and the share-login manager, since either may have
        // started the request.
        webView.setActivityResult(requestCode, resultCode, data);
        ShareLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted before unregister, so with MAIN delivery on the main thread this activity's own
        // onQqjBaseEvent also receives it and forwards it to the page.
        if (url != null && url.contains(ApiUrls.membersPagePath)) {
            EventBus.getDefault().post(new RequestParams("welfare_out_vip_page"));
        }
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first and closes the activity only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(CodeMessage message) {
        // Every code except 7 reaches the page, including the code 5 status messages that this
        // activity posts itself.
        if (message != null && message.getCode() != 7) {
            webView.notifyH5(message.getCode(), message.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qqjAdSdkCallbackEvent(TheData data) {
        try {
            if (data != null) {
                if (!TextUtils.isEmpty(data.data)) {
                    // Only a non-empty payload for this event is handled. For
                    // {"package_name":"a","progress":40} the page gets notifyH5(6,
                    // {"package_name":"a","progress":40}). At progress 100 the package is
                    // recorded, and its install status is posted as code 5 instead of the
                    // progress.
                    if ("novel_download_progress_refresh".equals(data.event)) {
                        JSONObject jsonObject = new JSONObject(data.data);
                        JSONObject dataObj = new JSONObject();
                        try {
                            String packageName = jsonObject.getString("package_name");
                            int progress = jsonObject.getInt("progress");
                            dataObj.put("package_name", packageName);
                            dataObj.put("progress", progress);
                            if (progress == 100) {
                                finishedPackages.add(packageName);
                                try {
                                    JSONArray allStatus = new JSONArray();
                                    JSONObject status = new JSONObject();
                                    int installStatus = webView.checkPackageStatus(packageName);
                                    status.put("package_name", packageName);
                                    status.put("status", installStatus);
                                    allStatus.put(status);
                                    CodeMessage codeMessage = new CodeMessage(5);
                                    codeMessage.setMessage(allStatus.toString());
                                    EventBus.getDefault().post(codeMessage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                webView.notifyH5(6, dataObj.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            SmLog.info("====ss====" + e.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams params) {
        if (params != null) {
            // The url field carries the event name. These two names open native dialogs. Every
            // other name, including the "load_txt" and "welfare_out_vip_page" events posted by
            // this activity, is passed to the page.
            if ("h5_show_sign_dialog".equals(params.url)) {
                SignInHelper.getInstance().refreshSignIn(this, true);
            } else if ("h5_show_score_dialog".equals(params.url)) {
                ScoreHelper.getInstance().requestScoreDetails(QqjWelfareWebViewAppActivity.this, "1", true);
            } else {
                webView.notifyH5(params);
            }
        }
    }
}
