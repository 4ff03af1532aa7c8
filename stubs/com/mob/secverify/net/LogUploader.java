// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.net;

import com.google.gson.Gson;
import com.renlemex.base.http.ServerAddress;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    /** Posts the logs as JSON; throws when the server does not answer 200. */
    public void uploadLogs(HashMap<String, Object> body, String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.resolve(url)).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes("UTF-8"));
        }
        int code = conn.getResponseCode();
        conn.disconnect();
        if (code != 200) {
            throw new Exception("log upload failed: " + code);
        }
    }
}
