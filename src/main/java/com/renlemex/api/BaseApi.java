/*
 * Base for request types that build a URL from a parameter object, send it with OkHttp tasks, and
 * parse the reply into the subclass's Results type. send picks the URL form and the task class,
 * ResponseCallback moves the reply to the UI thread, and parseBody uses the subclass's second
 * generic argument to choose the Gson target. The headers map is per instance and is refilled by
 * each sendWithAuth call.
 */
package com.renlemex.api;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.renlemex.base.http.BaseOkHttpTask;
import com.renlemex.base.http.EncryptedTask;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.http.NonEncryptedTask;
import com.renlemex.base.http.OkHttpManager;
import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.util.QqjAppUtils;


import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.net.URLEncoder;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApi<P, R> {

    /**
     * Shared by every send on this instance; sendWithAuth clears it first so tokens from an
     * earlier call do not linger.
     */
    public HashMap<String, String> headers = new HashMap<>();

    public abstract String getUrl();

    public void sendWithAuth(Object param, Context context, HttpCallback callback) {
        if (headers != null) {
            headers.clear();
        }

        // Each token header is added only when a value exists, so a missing token sends no header
        // at all.
        String gtoken = QqjAppUtils.getGtoken(context);
        if (gtoken != null) {
            headers.put("gtoken", gtoken);
        }

        String token = QqjAppUtils.getToken(context);
        if (token != null) {
            headers.put("token", token);
        }

        send(param, callback);
    }

    public void send(Object param, HttpCallback callback) {
        String requestBody;
        // A String parameter is sent as the body unchanged; any other object is turned into JSON.
        if (param instanceof String) {
            requestBody = param.toString();
        } else {
            Gson gson = new Gson();
            requestBody = gson.toJson(param);
        }

        //请求地址
        String url;
        int requestType = getRequestType();
        // With the default type 100, parameters go into the query string; other types send the
        // bare URL with the JSON body.
        if (requestType == 100) {
            url = buildUrl(getUrl(), param);
        } else {
            url = getUrl();
        }
        url = ServerAddress.resolve(url);

        // The subclass's isEncrypted choice decides which task class sends the request; both share
        // the same client, headers and callback wrapper.
        if (isEncrypted()) {
            new EncryptedTask(OkHttpManager.getInstance().getNormalClient()).sendHttpRequest(url, requestType, headers, requestBody, new ResponseCallback(callback));
        } else {
            new NonEncryptedTask(OkHttpManager.getInstance().getNormalClient()).sendHttpRequest(url, requestType, headers, requestBody, new ResponseCallback(callback));
        }
    }


    /**
     * Wraps the caller's callback: replies are parsed and delivered on the UI thread, while
     * failures and network errors pass straight through.
     */
    public class ResponseCallback implements BaseOkHttpTask.OkHttpCallback {

        public HttpCallback callback;

        public ResponseCallback(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String body) {
            // Parsing and delivery run on the UI thread, so the caller's onResponse and the
            // reply-path onFail run there.
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    int code = 0;
                    String msg = null;
                    Object results = null;
                    JSONException error = null;
                    try {
                        JSONObject object = new JSONObject(body);
                        code = object.optInt("code");
                        msg = object.optString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e;
                    }
                    // A body that is not JSON leaves code at 0, so it is still passed to
                    // parseResponse; if that gives no results, the failure goes to onFail.
                    if (code == 0) {
                        results = parseResponse(BaseApi.this, body);
                    }
                    // onFail is reached only when the body was not JSON and parsing yielded
                    // nothing. Otherwise onResponse gets the code and msg, and results is null
                    // whenever code was nonzero.
                    if (error != null && results == null) {
                        callback.onFail(error);
                        return;
                    }
                    callback.onResponse(code, msg, results);
                }
            });
        }

        @Override
        public void onFail(final Exception e) {
            callback.onFail(e);
        }

        @Override
        public void onNetworkException(Exception e) {
            callback.onNetworkException(e);
        }
    }

    public static Object parseResponse(BaseApi baseApi, String body) {
        return baseApi.parseBody(body);
    }

    //按子类声明的第二个泛型参数(Results)解析响应
    public final Object parseBody(String body) {
        if (body == null) {
            return null;
        }
        // Reads the type arguments from the direct subclass's declaration; for example, AdInitApi
        // yields AdInitApi.Results at index 1.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        if (pt == null) {
            return null;
        }

        Type type = pt.getActualTypeArguments()[1];
        Class clazz = (Class) type;
        // A String result type returns the body as it is, with no parsing.
        if (type.toString().endsWith("java.lang.String")) {
            return clazz.cast(body);
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(body, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 100 selects the query-string form in send; subclasses override it to send the JSON body
     * instead.
     */
    public int getRequestType() {
        return 100;
    }

    //通用请求参数,拼在URL之后
    public String buildUrl(String baseUrl, Object param) {
        Gson gson = new Gson();
        String paramJson = gson.toJson(param);
        StringBuilder paramBuffer = new StringBuilder("");
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            paramBuffer.append(jsonObject.optString("fullParams"));
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                if ("fullParams".equals(key) && value != null) {
                    continue;
                }
                paramBuffer.append("&");
                paramBuffer.append(key);
                paramBuffer.append("=");
                // URL-encodes each value; a JSON number such as 1 arrives here as the text "1".
                paramBuffer.append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return baseUrl + paramBuffer.toString();
    }


    /**
     * false selects NonEncryptedTask in send.
     */
    public boolean isEncrypted() {
        return false;
    }

    @Keep
    public static class Params {
        /**
         * Raw query prefix that buildUrl puts before the other pairs, without encoding.
         */
        public String fullParams;
    }

    @Keep
    public static class Results {
        /**
         * Filled from the reply's own code and msg fields by Gson.
         */
        public int code;
        public String msg;
    }

}
