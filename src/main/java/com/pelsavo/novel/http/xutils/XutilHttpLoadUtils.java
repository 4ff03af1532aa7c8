/*
 * Builds xUtils HTTP requests to addresses resolved by ServerAddress, adds the saved login token
 * as a header, and passes each reply to a callback object wrapping the caller's XutilsCallBack.
 * Each instance keeps only its most recently started request in cancelable. Cancel therefore stops
 * that request and no earlier one.
 */
package com.pelsavo.novel.http.xutils;

import android.text.TextUtils;

import c.t.b.f.a.HttpGetCallback;
import c.t.b.f.a.HttpPostCallback;
import c.t.b.f.a.HttpSimpleCallback;

import com.google.gson.Gson;
import com.pelsavo.novel.pagereader.utils.LogUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.renlemex.base.http.ServerAddress;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XutilHttpLoadUtils<T> {
    public Callback.Cancelable cancelable;


    /**
     * Each call gives a fresh instance, so requests made through separate instances are cancelled
     * separately.
     */
    public static XutilHttpLoadUtils create() {
        return new XutilHttpLoadUtils();
    }

    public void Cancel() {
        if (null != cancelable) {
            cancelable.cancel();
        }
    }

    /**
     * get请求
     */
    public Callback.Cancelable httpGet(String url, HashMap<String, String> params, XutilsCallBack xutilsCallBack) {
        // The connect timeout is fixed at 60,000 ms. Null entries are skipped, and if copying
        // params throws, the error is printed and the request is still sent with the params added
        // so far.
        RequestParams requestParams = new RequestParams(ServerAddress.resolve(url));
        requestParams.setConnectTimeout(60000);
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry != null)
                        requestParams.addBodyParameter(entry.getKey(), entry.getValue()); //这里需要注意的就是GET，DELETE，HEAD 方法的参数是拼接在URL上面的
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The token header is sent only when a non-empty token is saved.
        if (!TextUtils.isEmpty(UserInfoSaveUtils.getInstance().getToken())) {
            requestParams.addHeader("token", UserInfoSaveUtils.getInstance().getToken());
        }
        // The callback gets the url as the caller passed it, before it is resolved.
        cancelable = x.http().get(requestParams, new HttpGetCallback(this, xutilsCallBack, url));
        return cancelable;
    }

    /**
     * post请求
     */
    public void httpPost(String url, HashMap<String, String> params, XutilsCallBack xutilsCallBack) {

        RequestParams requestParams = new RequestParams(ServerAddress.resolve(url));
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    requestParams.addBodyParameter(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestParams.setConnectTimeout(60000);
        // The params go out both as body parameters and as a JSON body. Gson turns a null map into
        // the text null.
        String body = new Gson().toJson(params);
        requestParams.setBodyContent(body);
        if (!TextUtils.isEmpty(UserInfoSaveUtils.getInstance().getToken())) {
            requestParams.addHeader("token", UserInfoSaveUtils.getInstance().getToken());
        }
        LogUtils.e("body=========" + body);
        cancelable = x.http().post(requestParams, new HttpPostCallback(this, xutilsCallBack, url));
    }

    /**
     * get请求
     */
    public void httpGet(int connectTimeout, String url, HashMap<String, String> params, XutilsCallBack xutilsCallBack) {

        RequestParams requestParams = new RequestParams(ServerAddress.resolve(url));
        // Works like the first GET, but the caller chooses the connect timeout, nothing is
        // returned, null entries are not skipped, and the callback gets no url. Use Cancel to stop
        // the request.
        requestParams.setConnectTimeout(connectTimeout);
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    requestParams.addBodyParameter(entry.getKey(), entry.getValue()); //这里需要注意的就是GET，DELETE，HEAD 方法的参数是拼接在URL上面的
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(UserInfoSaveUtils.getInstance().getToken())) {
            requestParams.addHeader("token", UserInfoSaveUtils.getInstance().getToken());
        }
        cancelable = x.http().get(requestParams, new HttpSimpleCallback(this, xutilsCallBack));
    }

}
