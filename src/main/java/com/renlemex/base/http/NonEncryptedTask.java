/*
 * Request task that sends and returns JSON unchanged, since both transform hooks return their
 * input as is.
 */
package com.renlemex.base.http;

import okhttp3.OkHttpClient;

/**
 * 非加密，解密的请求方式
 *
 */
public class NonEncryptedTask extends BaseOkHttpTask {
    public NonEncryptedTask(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public String encryptJson(String jsonData) {
        return jsonData;
    }

    @Override
    public String decryptJson(String jsonData) {
        return jsonData;
    }
}
