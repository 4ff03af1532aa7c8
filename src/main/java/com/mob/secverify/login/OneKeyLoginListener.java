/*
 * Defines what a one-key login screen calls back into: its result callback, login, cancel and
 * other-login actions, and getFakeNumber.
 */
package com.mob.secverify.login;

import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.datatype.VerifyResult;

public interface OneKeyLoginListener {

    InternalCallback<VerifyResult> getCallback();

    void customizeLogin();

    void cancelLogin();

    void doOtherLogin();

    String getFakeNumber();

}
