/*
 * Sends one HTTP call per request invocation and turns the JSON reply into the subclass's second
 * type argument. Subclasses supply the base URL, path and HttpMethod. request builds the token
 * header and the parameters, runs the call on the io scheduler and delivers the reply to
 * ResultObserver on the Android main thread. ResultObserver hands the text to pareJsonData, which
 * checks the code field, reacts to session codes, and then either parses the body through response
 * or reports a negative error code to the ResultCallback. EVENT_GET calls never reach the
 * callback.
 */
package com.renlemex.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.base.http.retrofit.RestClient;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.http.BaseRequestParams;

import d.k.b.callback.ResultCallback;

import app.util.EventReporter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * api接口基类
 *
 */
@Keep
public abstract class BaseApi<P, R> {

    /**
     * Serializes the request object as the raw POST body. Gson leaves out null fields by default,
     * so an empty Params gives "{}", and a failure yields an empty string.
     */
    private String createBody(Object obj) {
        try {
            Gson gson = new GsonBuilder().create();
            String strJson = gson.toJson(obj);
            SmLog.info("===createBody==" + strJson);
            return strJson;
        } catch (Exception e) {
            e.toString();
            return "";
        }
    }

    /**
     * Flattens the request object into a map by writing it to JSON and reading it back. Null input
     * gives null and a failure gives an empty map. Gson reads numbers back as Double, so an int
     * field of 5 arrives as 5.0.
     */
    private HashMap createMap(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            Gson gson = new GsonBuilder().create();
            HashMap params = gson.fromJson(gson.toJson(obj), new HashMap().getClass());
            SmLog.info("createMap=====" + gson.toJson(params));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap();
    }

    public abstract String getUrl();

    public abstract String getBaseUrl();

    public abstract HttpMethod getMethod();

    /**
     * Reads the result type from the generic superclass, so the concrete class must extend BaseApi
     * directly with a concrete class as its second type argument. A String result type gets the
     * raw reply, any other type is parsed with Gson, and a parse failure returns null.
     */
    private Object response(String jsonStr) {
        if (jsonStr == null) {
            return null;
        }
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type == null) {
            return null;
        }
        Class<?> clazz = (Class<?>) type.getActualTypeArguments()[1];
        if (type.getActualTypeArguments()[1].toString().endsWith("java.lang.String")) {
            return clazz.cast(jsonStr);
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void request(Context context, Object obj, final ResultCallback callback) {
        HashMap<String, String> headers = new HashMap();

        // A stored token takes priority. The gtoken header is sent only when no token is stored,
        // and with neither one the call carries no auth header.
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(context))) {
            headers.put("token", UserInfoHelper.getInstance().getToken(context));
        } else {
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(context))) {
                headers.put("gtoken", UserInfoHelper.getInstance().getGToken(context));
            }
        }
        if (SmLog.isDebug()) {
            Gson gson = new Gson();
            SmLog.info("paramObj==" + getUrl() + "==tttt==" + gson.toJson(BaseRequestParams.getParams(context, createMap(obj))));
        }
        // Each branch subscribes on io and observes on the main thread, so callbacks run on the UI
        // thread. A method outside these four branches sends nothing and never calls back.
        if (getMethod() == HttpMethod.GET) {
            RestClient.create().url(getBaseUrl(), getUrl()).params(BaseRequestParams.getParams(context, createMap(obj))).headers(headers).build().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver(context, callback));
        } else if (getMethod() == HttpMethod.POST) {
            RestClient.create().url(getBaseUrl(), getUrl()).params(BaseRequestParams.getParams(context, createMap(obj))).headers(headers).build().post().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver(context, callback));
        } else if (getMethod() == HttpMethod.POST_RAW) {
            // The common parameters go into the URL and the object goes as a JSON body, so the
            // params map stays empty.
            RestClient.create().url(getBaseUrl(), BaseRequestParams.getUrlString(BaseRequestParams.getParams(context, null), getUrl())).params(new HashMap()).raw(createBody(obj)).headers(headers).build().postRaw().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver(context, callback));
        } else if (getMethod() == HttpMethod.EVENT_GET) {
            // Events are fire-and-forget: this observer ignores both the reply and any error.
            RestClient.create().url(getBaseUrl(), getUrl()).params(BaseRequestParams.getParams(context, createMap(obj))).headers(headers).build().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
            if (SmLog.isDebug()) {
                try {
                    Gson gson = new Gson();
                    SmLog.info("event===new===" + gson.toJson(createMap(obj)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void pareJsonData(Context context, String url, String data, ResultCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt gives 0 when code is missing, so a reply with no code field takes the success
            // path and is parsed whole.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 0) {
                Object result = response(data);
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(-315, "数据获取失败");
                }
            } else {
                // -101 starts a login only when a token is stored, and -212 wipes stored user data
                // and reruns app init. Both cases still go on to onError with the server's code
                // and msg.
                if (code == -101) {
                    if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(context))) {
                        QqjApiHelper.getInstance().startUserLogin(context, null);
                    }
                } else if (code == -212) {
                    UserInfoHelper.getInstance().clearAll(context);
                    QqjApiHelper.getInstance().initApp(context, null);
                }
                SmLog.info(msg);
                if (context != null) {
                    callback.onError(code, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventReporter.reportError(context, url + "==" + e.toString());
            SmLog.warn(e.toString());
            if (context != null) {
                callback.onError(-315, "数据获取失败");
            }
        }
    }


    public class ResultObserver implements Observer<String> {

        public ResultCallback callback;
        public Context context;

        public ResultObserver(Context context, ResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(String result) {
            SmLog.info("BaseApi===" + getUrl() + "==" + result);
            pareJsonData(context, getUrl(), result, callback);
        }

        @Override
        public void onError(Throwable e) {
            SmLog.error("BaseApi", e);
            if (callback != null) {
                // Connection failures map to -314 and every other failure maps to -313. A null
                // context suppresses the callback, but the error is still reported.
                if (e instanceof SocketException || e instanceof UnknownHostException
                        || e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
                    if (context != null) {
                        callback.onError(-314, "无法连接服务器，请检查网络或稍后重试");
                    }
                } else {
                    if (context != null) {
                        callback.onError(-313, "未知错误");
                    }
                }
                EventReporter.reportError(context, getUrl() + "==" + e.toString());
            }
        }

        @Override
        public void onComplete() {

        }
    }

    @Keep
    public static class BaseResults {
        public int code;
        public String msg;
    }

}
