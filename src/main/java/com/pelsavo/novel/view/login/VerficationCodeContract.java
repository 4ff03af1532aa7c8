/*
 * Declares view and presenter interfaces for phone-code login, extending BaseContract. The view
 * receives either a UserInfoBean or a no-argument notice, and the presenter takes either a phone
 * string or a parameter map.
 */
package com.pelsavo.novel.view.login;

import com.privalix.baseapplib.mp.BaseContract;
import com.renlemex.common.bean.UserInfoBean;

import java.util.HashMap;

public class VerficationCodeContract {

    public interface View extends BaseContract.BaseView {
        void loginSuccess(UserInfoBean data);

        void showCodeSent();
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCode(String phone);
        void requestLogin(HashMap<String, String> params);
    }
}
