/*
 * Receives an HTTP result with its action and request JSON, or an exception.
 */
package com.sm.lib.http;

public interface HttpCallback<R> {

    void onSuccess(int action, String requestJson, R r);

    void onError(Exception e);

    void onFailure(Exception e);

}
