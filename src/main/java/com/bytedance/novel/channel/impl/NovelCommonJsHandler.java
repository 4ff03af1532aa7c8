/*
 * Serves the novel web pages' bridge calls: each BridgeMethod answers the page call of that name
 * with a JsCallResult, and getSupportName lists the same eleven names. Calls that need the app,
 * such as login and alert, go through the BUSINESS service, which is looked up again on every
 * call. onEvent pushes events to the page through the web view of the context given to
 * bindContext. JSON errors are caught and come back as withError with the exception text.
 */
package com.bytedance.novel.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.novel.channel.NovelWebActivity;
import com.bytedance.novel.proguard.BridgeArgument;
import com.bytedance.novel.proguard.BridgeMethod;
import com.bytedance.novel.proguard.BridgeParam;
import com.bytedance.novel.proguard.BusinessService;
import com.bytedance.novel.proguard.JsCallResult;
import com.bytedance.novel.proguard.JsHandler;
import com.bytedance.novel.proguard.NetUtil;
import com.bytedance.novel.proguard.NovelLog;
import com.bytedance.novel.proguard.ReaderPage2;
import com.bytedance.novel.proguard.ReportUtil;
import com.bytedance.novel.proguard.Request;
import com.bytedance.novel.proguard.Response;
import com.bytedance.novel.proguard.ServiceManager;
import com.bytedance.novel.proguard.ToastHelper;
import com.bytedance.novel.proguard.WebViewHost;
import com.bytedance.novel.view.NovelReaderActivity;
import com.bytedance.sdk.bridge.js.spec.WebViewPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The novel pages' common bridge methods: the user, the status bar, logs, dialogs, toasts, the
 * loading view, visibility and fetching through the SDK's network client.
 */
public class NovelCommonJsHandler implements JsHandler {
    /**
     * Log tag for fetch's JSON failures.
     */
    public static final String TAG = "NovelSdk.NovelCommonJsHandler";

    /**
     * Set by bindContext; onEvent uses its web view and does nothing while this is null.
     */
    public WebViewHost jsContext;

    /** The page's stay arguments, as the page last updated them. */
    public JSONObject stayPageArgs = new JSONObject();

    /**
     * Not cached, so a call made while no BUSINESS service is registered gets null, and the
     * callers treat that as failure.
     */
    private static BusinessService business() {
        return (BusinessService) ServiceManager.INSTANCE.getService("BUSINESS");
    }

    @BridgeMethod(name = "novel.login", privilege = "private", sync = "SYNC")
    public JsCallResult login(@BridgeParam ReaderPage2 container) {
        BusinessService service = business();
        Activity activity = container == null ? null : container.getActivity();
        // Success means the host's interceptAction took the login action; a missing service or
        // activity, or a host that declines, answers failure.
        if (service != null && activity != null && service.interceptAction(activity, "login", null, null)) {
            return JsCallResult.Companion.success();
        }
        return JsCallResult.Companion.failure();
    }

    @BridgeMethod(name = "novel.isLogin", privilege = "private", sync = "SYNC")
    public JsCallResult isLogin(@BridgeParam ReaderPage2 container) {
        BusinessService service = business();
        // Login is judged only by a non-empty account id, and a missing service counts as logged
        // out; the page gets 1 or 0.
        boolean login = service != null && !TextUtils.isEmpty(service.getAccountId());
        try {
            return JsCallResult.Companion.withData(new JSONObject().put("is_login", login ? 1 : 0));
        } catch (JSONException e) {
            return JsCallResult.Companion.withError(e.toString());
        }
    }

    @BridgeMethod(name = "novel.getStatusBarInfo", privilege = "private", sync = "SYNC")
    public JsCallResult getStatusBarInfo(@BridgeParam ReaderPage2 container) {
        try {
            // This is the height NovelWebActivity measured in its last onCreate, so it is 0 until
            // such a page has opened.
            return JsCallResult.Companion.withData(new JSONObject().put("height", NovelWebActivity.Companion.getStatusBarHeight()));
        } catch (JSONException e) {
            return JsCallResult.Companion.withError(e.toString());
        }
    }

    @BridgeMethod(name = "novel.sendLogV3", privilege = "private", sync = "SYNC")
    public JsCallResult sendLogEventV3(@BridgeParam ReaderPage2 container, @BridgeArgument(name = "event") String event,
                                       @BridgeArgument(name = "params") String params) {
        // An event name is required; params may be empty, and an empty object is reported then.
        if (TextUtils.isEmpty(event)) {
            return JsCallResult.Companion.failure();
        }
        try {
            // Malformed params JSON throws before reportEvent, so nothing is reported and the page
            // gets withError.
            ReportUtil.INSTANCE.reportEvent(event, TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params), new JSONObject());
            return JsCallResult.Companion.success();
        } catch (JSONException e) {
            return JsCallResult.Companion.withError(e.toString());
        }
    }

    @BridgeMethod(name = "updateWapStayPageArg", privilege = "private", sync = "SYNC")
    public JsCallResult updateState(@BridgeParam ReaderPage2 container, @BridgeArgument(name = "data") String data) {
        try {
            // Each update replaces the args rather than merging them, and empty data resets them;
            // on bad JSON the previous args stay.
            stayPageArgs = TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
            return JsCallResult.Companion.success();
        } catch (JSONException e) {
            return JsCallResult.Companion.withError(e.toString());
        }
    }

    @BridgeMethod(name = "novel.alert", privilege = "private", sync = "ASYNC")
    public JsCallResult alert(@BridgeParam ReaderPage2 container, @BridgeArgument(name = "title") String title,
                              @BridgeArgument(name = "message") String message, @BridgeArgument(name = "confirm_text") String confirmText,
                              @BridgeArgument(name = "cancel_text") String cancelText) {
        BusinessService service = business();
        Activity activity = container == null ? null : container.getActivity();
        // The dialog needs a live activity, so a finishing one fails before showDialog is called.
        if (service == null || activity == null || activity.isFinishing()) {
            return JsCallResult.Companion.failure();
        }
        try {
            JSONObject info = new JSONObject().put("title", title).put("message", message)
                    .put("confirm_text", confirmText).put("cancel_text", cancelText);
            // Both button callbacks are empty, so the page learns only that the dialog was shown,
            // not which button was pressed.
            service.showDialog(activity, info, () -> { }, () -> { });
            return JsCallResult.Companion.success();
        } catch (JSONException e) {
            return JsCallResult.Companion.withError(e.toString());
        }
    }

    @BridgeMethod(name = "novel.toast", privilege = "private", sync = "SYNC")
    public JsCallResult toast(@BridgeParam ReaderPage2 container, @BridgeArgument(name = "text") String text,
                              @BridgeArgument(name = "icon_type") String iconType) {
        Activity activity = container == null ? null : container.getActivity();
        // Empty text fails rather than showing a blank toast.
        if (activity == null || TextUtils.isEmpty(text)) {
            return JsCallResult.Companion.failure();
        }
        ToastHelper.INSTANCE.showToast(activity, text);
        return JsCallResult.Companion.success();
    }

    @BridgeMethod(name = "showLoading", privilege = "private", sync = "SYNC")
    public JsCallResult showLoading(@BridgeParam ReaderPage2 container) {
        return showProgress(container, true);
    }

    @BridgeMethod(name = "hideLoading", privilege = "private", sync = "SYNC")
    public JsCallResult hideLoadingFromJS(@BridgeParam ReaderPage2 container) {
        return showProgress(container, false);
    }

    /**
     * Only NovelReaderActivity has a progress view; a call from any other activity,
     * NovelWebActivity included, answers failure.
     */
    private static JsCallResult showProgress(ReaderPage2 container, boolean show) {
        Activity activity = container == null ? null : container.getActivity();
        if (activity instanceof NovelReaderActivity) {
            ((NovelReaderActivity) activity).showProgressView(show);
            return JsCallResult.Companion.success();
        }
        return JsCallResult.Companion.failure();
    }

    @BridgeMethod(name = "novel.is_visible", privilege = "private", sync = "SYNC")
    public JsCallResult isVisible(@BridgeParam ReaderPage2 container) {
        // Visible means the web view and all its ancestors are shown (View.isShown); a container
        // that is not a WebViewPage counts as hidden.
        boolean visible = container instanceof WebViewPage && ((WebViewPage) container).getWebView().isShown();
        try {
            return JsCallResult.Companion.withData(new JSONObject().put("is_visible", visible ? 1 : 0));
        } catch (JSONException e) {
            return JsCallResult.Companion.withError(e.toString());
        }
    }

    /** Sends the page's request through the SDK's network client and answers with the response. */
    @BridgeMethod(name = "novel.fetch", privilege = "private", sync = "ASYNC")
    public JsCallResult fetch(@BridgeParam ReaderPage2 container, @BridgeArgument(name = "url") String url,
                              @BridgeArgument(name = "method") String method, @BridgeArgument(name = "header") String header,
                              @BridgeArgument(name = "params") String params, @BridgeArgument(name = "data") String data,
                              @BridgeArgument(name = "needCommonParams") boolean needCommonParams,
                              @BridgeArgument(name = "recvJsFirstTime") long recvJsFirstTime,
                              @BridgeArgument(name = "timeout") long timeout,
                              @BridgeArgument(name = "enablePreLoad") boolean enablePreLoad) {
        // Only url is required; method defaults to GET, and params, header and data may each be
        // empty.
        if (TextUtils.isEmpty(url)) {
            return JsCallResult.Companion.failure();
        }
        try {
            String full = url;
            // Params become query pairs with URI-encoded values, joined with & when the url
            // already has a ?, else with ?. For example, a/b?x=1 with {"p":"c d"} becomes
            // a/b?x=1&p=c%20d.
            if (!TextUtils.isEmpty(params)) {
                JSONObject query = new JSONObject(params);
                StringBuilder sb = new StringBuilder(full).append(full.contains("?") ? "&" : "?");
                for (Iterator<String> it = query.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // The & follows a pair only while more keys remain, so the query never ends in
                    // a trailing &.
                    sb.append(key).append('=').append(android.net.Uri.encode(query.optString(key))).append(it.hasNext() ? "&" : "");
                }
                full = sb.toString();
            }
            BusinessService service = business();
            // Common params are added after the page's own query, and only when the page asks and
            // the service exists.
            if (needCommonParams && service != null) {
                full = service.appendCommonParams(full);
            }
            HashMap<String, String> headers = new HashMap<>();
            // optString turns non-string header values into their string form, for example 5
            // becomes "5".
            if (!TextUtils.isEmpty(header)) {
                JSONObject headerJson = new JSONObject(header);
                for (Iterator<String> it = headerJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    headers.put(key, headerJson.optString(key));
                }
            }
            String verb = TextUtils.isEmpty(method) ? "GET" : method;
            // The body is sent as application/json whatever the verb. execute hands back the
            // response directly, so this call waits for it.
            Response rsp = NetUtil.INSTANCE.execute(new Request(full, verb, data, "application/json", headers, null, null));
            // A null response, or one not marked succeeded, answers withError with the response
            // data as text; otherwise the page gets status (the code) and response (the data).
            if (rsp == null || !rsp.getSucceed()) {
                return JsCallResult.Companion.withError(rsp == null ? "no response" : String.valueOf(rsp.getData()));
            }
            return JsCallResult.Companion.withData(new JSONObject().put("status", rsp.getCode()).put("response", rsp.getData()));
        } catch (JSONException e) {
            NovelLog.INSTANCE.error(TAG, "[fetch] " + e.getMessage());
            return JsCallResult.Companion.withError(e.toString());
        }
    }

    @Override
    public void bindContext(WebViewHost base) {
        jsContext = base;
    }

    @Override
    public void onEvent(String eventName, String data) {
        // Events sent before bindContext, or to a context without a web view, are dropped.
        if (jsContext != null && jsContext.getWebView() != null) {
            jsContext.getWebView().onEvent(eventName, data);
        }
    }

    @Override
    public ArrayList<String> getSupportName() {
        // Keep in step with the BridgeMethod names above: one entry for each, eleven in all.
        ArrayList<String> names = new ArrayList<>();
        names.add("novel.login");
        names.add("novel.isLogin");
        names.add("novel.getStatusBarInfo");
        names.add("novel.sendLogV3");
        names.add("updateWapStayPageArg");
        names.add("novel.alert");
        names.add("novel.toast");
        names.add("showLoading");
        names.add("hideLoading");
        names.add("novel.is_visible");
        names.add("novel.fetch");
        return names;
    }
}
