/*
 * Pairs a home presenter that loads channels for a tab code, fetches sign-in data and sends a
 * register id with a view that receives HomeChannelBean items, a SignBean and an argument-free
 * acknowledgement.
 */
package com.pelsavo.novel.view.home;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.bean.user.SignBean;

import java.util.ArrayList;

public class HomeContract {
    public interface View extends BaseContract.BaseView {
        void getChannelSuccess(ArrayList<HomeChannelBean> beans);

        void getSignDataSuccess(SignBean bean);

        void sendRegisterIdSuccess();

    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void loadChannel(String tab_code);

        void getSign();

        void sendRegisterId();
    }
}
