package com.pelsavo.novel.listener.user;

/**
 * 登录结果回调
 *
 */
public interface LoginCallBack {
    /**
     * 登录信息 回调
     * @param status 回调
     */
    void onLoginResult(int status);
}
