/*
 * Login outcome callback: onSuccess gets the resulting PangrowthAccount, onFail an integer reason
 * plus message.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;

public interface IPangrowthLoginCallback {
    void onSuccess(PangrowthAccount account);

    void onFail(int reason, String msg);
}
