package com.bravonor.adsdk.api.Interface;

/** The answer to one request, with the type code the request was sent under. */
public interface ReqCallBack<T> {
    void onReqSuccess(int requestType, T result);

    void onReqFailed(int requestType, String errorMsg);
}
