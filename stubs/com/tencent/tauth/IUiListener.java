// Stand-in for Tencent's QQ connect SDK (tauth; not served by any registry). QQ sign-in and sharing are not available here: every request answers with an error.
package com.tencent.tauth;


public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
