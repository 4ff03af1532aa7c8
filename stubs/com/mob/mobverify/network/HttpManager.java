// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.network;

import com.google.gson.Gson;
import com.mob.mobverify.exception.VerifyErr;
import com.mob.mobverify.exception.VerifyException;
import com.renlemex.base.http.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class HttpManager {
    public interface NetworkCallback<T> {
        void onResultOk(T result);

        void onResultError(VerifyException error);
    }

    public static HttpManager getInstance(boolean encrypt) {
        return new HttpManager();
    }

    public void request(HashMap<String, Object> params, String url, NetworkCallback<HashMap> callback) {
        requestWithFlag(params, url, false, callback);
    }

    /** Posts the params as JSON and answers with the parsed JSON object. */
    public void requestWithFlag(HashMap<String, Object> params, String url, boolean flag, NetworkCallback<HashMap> callback) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.resolve(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(new Gson().toJson(params).getBytes("UTF-8"));
            }
            if (conn.getResponseCode() != 200) {
                callback.onResultError(new VerifyException(VerifyErr.C_NETWORK_ERROR));
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            callback.onResultOk(new Gson().fromJson(body.toString("UTF-8"), HashMap.class));
        } catch (Exception e) {
            callback.onResultError(new VerifyException(VerifyErr.C_NETWORK_ERROR, e));
        }
    }
}
