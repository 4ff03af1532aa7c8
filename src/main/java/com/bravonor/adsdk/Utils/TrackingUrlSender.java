/*
 * Posts a list of tracking URLs through ApiRequester.postBravonorApiList, passing the state code
 * through unchanged. A null or empty array sends nothing.
 */
package com.bravonor.adsdk.Utils;

import android.content.Context;

import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.request.ApiRequester;

public class TrackingUrlSender {

    public static void sendUrls(Context context, String[] url, int state) {
        if (url == null || url.length == 0) {
            return;
        }
        // The callback only prints the outcome, so callers get no result back.
        ApiRequester.postBravonorApiList(context, url, state, new ReqCallBack() {
            @Override
            public void onReqFailed(int errorCode, String errorInfo) {
                System.out.println("url method failed=" + errorCode);
            }

            @Override
            public void onReqSuccess(int statueCode, Object jsonString) {
                System.out.println("url method suceess=" + statueCode);
            }
        });

    }
}
