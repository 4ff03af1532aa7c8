/*
 * Groups a view interface and a generic presenter interface for login, each extending its
 * BaseContract counterpart. The presenter methods take request inputs, and the view methods take
 * results.
 */
package com.pelsavo.novel.view.login;

import com.privalix.baseapplib.mp.BaseContract;
import com.renlemex.common.bean.UserInfoBean;

import java.util.HashMap;

public class LoginContract {

    public interface View extends BaseContract.BaseView {

        void loginSuccess(UserInfoBean data);

        /**
         * Reports a failure as three separate strings rather than as a bean.
         */
        void showLoginError(String type,String error_code,String error_message);


    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void requestLogin(HashMap<String, String> params);

        void requestSmsLogin(String phone);


    }

}
