/*
 * Login model contract: login takes a phone number and reports success with a user name, phone and
 * code.
 */
package com.pelsavo.novel.model.login;

import com.pelsavo.novel.model.base.BaseMoldeLinster;

/**
 * 登录相关model接口封装
 */
public interface ILoginModel{

    void login(String phone, ILoginMoldelLinster iLoginMoldelLinster);

    interface ILoginMoldelLinster extends BaseMoldeLinster {
        void onLoginSuccess(String userName, String phone, String code);

    }

}
