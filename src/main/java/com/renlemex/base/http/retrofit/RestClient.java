/*
 * Collects URL, params, headers and body in Builder, then turns them into one OkHttp call per
 * verb. get() puts params in the query, post() sends them as a form, and postRaw() sends only raw
 * as JSON. Each verb passes its request builder to send(), which adds the headers and defers a
 * blocking call through Observable.fromCallable, so nothing is sent until subscription and each
 * subscription sends the request again.
 */
package com.renlemex.base.http.retrofit;

import com.renlemex.base.http.ServerAddress;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request, built with {@link #create()}: base URL and path, params, headers and an
 * optional raw body. get(), post() and postRaw() answer the response body as an Observable that
 * sends the request when subscribed.
 */
public class RestClient {

    /**
     * One client for every RestClient, so all requests share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final HashMap<String, Object> params;
    private final HashMap<String, String> headers;
    private final String raw;

    private RestClient(Builder builder) {
        // A null base URL means url already holds the full address; otherwise the two are joined
        // as plain strings, so the slash between them must come from one of them.
        this.url = ServerAddress.resolve(builder.baseUrl == null ? builder.url : builder.baseUrl + builder.url);
        this.params = builder.params;
        this.headers = builder.headers;
        this.raw = builder.raw;
    }

    public static Builder create() {
        return new Builder();
    }

    public Observable<String> get() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values go through String.valueOf, so a null value is sent as the text "null".
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return send(new Request.Builder().url(urlBuilder.build()).get());
    }

    public Observable<String> post() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return send(new Request.Builder().url(url).post(form.build()));
    }

    public Observable<String> postRaw() {
        // A null raw sends an empty JSON-typed body; params are not sent here at all.
        RequestBody body = RequestBody.create(raw == null ? "" : raw, MediaType.get("application/json; charset=utf-8"));
        return send(new Request.Builder().url(url).post(body));
    }

    private Observable<String> send(final Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return Observable.fromCallable(() -> {
            // execute() blocks the subscribing thread; try-with-resources closes the response even
            // when the status check throws.
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an error in the stream, carrying the code and the
                    // final URL.
                    throw new IllegalStateException("HTTP " + response.code() + " " + response.request().url());
                }
                return response.body() == null ? "" : response.body().string();
            }
        });
    }

    public static class Builder {
        private String baseUrl;
        private String url;
        private HashMap<String, Object> params = new HashMap<>();
        private HashMap<String, String> headers = new HashMap<>();
        private String raw;

        public Builder url(String baseUrl, String url) {
            this.baseUrl = baseUrl;
            this.url = url;
            return this;
        }

        /**
         * The given map is kept as the same object, and a null argument keeps the current empty
         * map.
         */
        public Builder params(HashMap params) {
            if (params != null) {
                this.params = params;
            }
            return this;
        }

        public Builder headers(HashMap<String, String> headers) {
            if (headers != null) {
                this.headers = headers;
            }
            return this;
        }

        public Builder raw(String raw) {
            this.raw = raw;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
