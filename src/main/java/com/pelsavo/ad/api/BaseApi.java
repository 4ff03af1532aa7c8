/*
 * Base for the JSON-over-HTTP API classes: a subclass gives the endpoint in getUrl and fixes the
 * parameter type P and result type R as type arguments. request serializes the parameters with
 * Gson and moves them into the query string when getRequestMethod returns 100, which is the
 * default. It then sends the call through one of two request classes on the shared normal client.
 * ResultCallback parses the reply with parseBody on the UI thread and reports either the result or
 * the failure.
 */
package com.pelsavo.ad.api;

import androidx.annotation.Keep;

import com.adsdk.base.api.ApiRequest;
import com.adsdk.base.util.SdkConfig;
import com.common.lib.net.CustomHttpRequest;
import com.common.lib.net.DefaultHttpRequest;
import com.common.lib.net.HttpClientManager;
import com.common.lib.net.HttpRequest;
import com.common.lib.net.RequestCallback;
import com.common.lib.thread.ThreadManager;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApi<P, R> implements ApiRequest<P, R> {
    /**
     * Gson omits null fields by default, so those keys never appear. baseParams is appended raw,
     * with no "&" added, so it must carry its own separators: outside debug, baseParams "&uid=7"
     * alone gives "?qqj=1&uid=7", and a key field "abc" adds "&key=abc".
     */
    public String buildUrl(String url, P params) {
        String json = new Gson().toJson(params);
        StringBuilder builder = new StringBuilder("?");
        // Exactly one marker always opens the query: __DEBUGSRV__=1 in debug builds, qqj=1
        // otherwise.
        if (SdkConfig.isDebug){
            builder.append("__DEBUGSRV__=1");
        }else {
            builder.append("qqj=1");
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String k = it.next();
                String v = obj.optString(k);
                if ("baseParams".equals(k) && v != null) {
                    builder.append(v);
                } else {
                    builder.append("&").append(k).append("=").append(v);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (builder.length() > 1) {
            builder.replace(0, 1, "?");
        }
        return url + builder.toString();
    }

    /**
     * R is found at runtime as the second type argument of this class's direct generic superclass.
     * A subclass must therefore extend BaseApi directly with concrete type arguments, or the cast
     * to ParameterizedType or Class fails.
     */
    public final R parseBody(String resultData) {
        if (resultData == null) return null;

        Type sType = getClass().getGenericSuperclass();
        ParameterizedType pType = (ParameterizedType) sType;
        if (pType == null) return null;
        Type type = pType.getActualTypeArguments()[1];
        Class<R> resultClass = (Class<R>) type;
        // String results skip Gson and return the raw body text.
        if (type.toString().endsWith("java.lang.String")) {
            return resultClass.cast(resultData);
        }
        try {
            R result = new Gson().fromJson(resultData, resultClass);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping the error in RuntimeException lets ResultCallback catch it and report it
            // through onError rather than throwing on the UI thread.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void request(P params, RequestCallback<R> callback) {
        final String paramsString;
        if (params instanceof String) {
            paramsString = params.toString();
        } else {
            paramsString = new Gson().toJson(params);
        }
        final int method = getRequestMethod();
        // Method 100 sends the parameters in the query string
        final String url = method == 100 ? buildUrl(getUrl(), params) : getUrl();
        if (usesCustomClient()) {
            new CustomHttpRequest(HttpClientManager.getInstance().getNormalClient()).execute(url, method, paramsString, new ResultCallback(callback));
        } else {
            new DefaultHttpRequest(HttpClientManager.getInstance().getNormalClient()).execute(url, method, paramsString, new ResultCallback(callback));
        }
    }

    public abstract String getUrl();

    public boolean usesCustomClient() {
        return false;
    }

    public int getRequestMethod() {
        return 100;
    }

    @Keep
    public static class Results {
        public int code;
        public String msg;
    }

    @Keep
    public static class Params {
        public String baseParams;
    }

    /**
     * Successful bodies are parsed and delivered on the UI thread. Errors and failures are
     * forwarded at once on whatever thread the transport calls them from.
     */
    public class ResultCallback implements HttpRequest.Callback {
        public RequestCallback<R> callback;

        public ResultCallback(RequestCallback<R> callback) {
            this.callback = callback;
        }


        @Override
        public void onResponse(final String data) {
            ThreadManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        R result;
                        try {
                            result = parseBody(data);
                        } catch (RuntimeException e) {
                            callback.onError(e);
                            return;
                        }
                        callback.responseSuccess(result);
                    }
                }
            });
        }

        @Override
        public void onError(final Exception ex) {
            callback.onError(ex);
        }

        @Override
        public void onFailure(final Exception ex) {
            callback.onFailure(ex);
        }
    }
}
