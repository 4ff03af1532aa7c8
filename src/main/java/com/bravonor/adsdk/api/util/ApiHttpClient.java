/*
 * Sends the SDK's HTTP requests through one shared OkHttpClient. post sends a form body to
 * HOSTNAME plus a path, get sends a GET or a JSON POST, and both tracking methods send an empty
 * POST. All of them meet in send, which builds the request from ServerAddress.resolve(url),
 * enqueues it and hands the outcome to answer. answer posts every outcome to the main looper, so
 * ReqCallBack is only ever called on the main thread. The type code given by the caller comes back
 * with the answer, so one callback can serve several requests.
 */
package com.bravonor.adsdk.api.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.global.GlobalConstants;
import com.renlemex.base.http.ServerAddress;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's HTTP client. Every request is sent in the background and answered on the main thread
 * through ReqCallBack, with the type code it was sent under.
 */
public class ApiHttpClient {
    /**
     * A single client for all calls shares one connection pool and one set of dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A form POST of params to HOSTNAME + path. */
    public static void post(Context context, int type, String path, Map<String, String> params, ReqCallBack<String> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        send(type, GlobalConstants.HOSTNAME + path, form.build(), callBack);
    }

    /** A GET of url, or a JSON POST to it when there is a body. */
    public static void get(Context context, int type, String url, String bodyJson, ReqCallBack<String> callBack) {
        // A null or empty bodyJson means a GET. Otherwise the text becomes a POST body with the
        // UTF-8 JSON media type.
        RequestBody body = bodyJson == null || bodyJson.isEmpty() ? null
                : RequestBody.create(bodyJson, MediaType.get("application/json; charset=utf-8"));
        send(type, url, body, callBack);
    }

    /** A tracking URL of the pt source. */
    public static void postPengTai(Context context, int type, String url, ReqCallBack<String> callBack) {
        // The empty byte body makes send choose POST, because only a null body gives a GET.
        send(type, url, RequestBody.create(new byte[0]), callBack);
    }

    /** A tracking URL of an api source. */
    public static void postBravonorApi(Context context, int type, String url, ReqCallBack<String> callBack) {
        send(type, url, RequestBody.create(new byte[0]), callBack);
    }

    private static void send(final int type, String url, RequestBody body, final ReqCallBack<String> callBack) {
        Request request;
        try {
            // An unparsable URL makes Request.Builder.url throw IllegalArgumentException. The
            // catch below reports it as a failure and nothing is sent.
            Request.Builder builder = new Request.Builder().url(ServerAddress.resolve(url));
            request = (body == null ? builder.get() : builder.post(body)).build();
        } catch (IllegalArgumentException e) {
            answer(callBack, type, false, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null", so
                // onReqFailed never receives null.
                answer(callBack, type, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, which frees its
                // connection.
                try (Response r = response) {
                    // The body is read here on OkHttp's thread, because string() does I/O; only
                    // the finished text moves to the main thread.
                    String text = r.body() == null ? "" : r.body().string();
                    if (r.isSuccessful()) {
                        answer(callBack, type, true, text);
                    } else {
                        // A non-2xx answer is a failure reported as code and reason, for example
                        // "404:Not Found"; its body text is not passed on.
                        answer(callBack, type, false, r.code() + ":" + r.message());
                    }
                } catch (IOException e) {
                    answer(callBack, type, false, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void answer(final ReqCallBack<String> callBack, final int type, final boolean ok, final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onReqSuccess(type, text);
                } else {
                    callBack.onReqFailed(type, text);
                }
            }
        });
    }
}
