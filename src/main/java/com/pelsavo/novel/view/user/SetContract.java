/*
 * Declares the settings screen's view and presenter interfaces over BaseContract. The presenter's
 * only method takes no arguments, and the view accepts a MarketBean.
 */
package com.pelsavo.novel.view.user;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.user.MarketBean;

public class SetContract {

    public interface View extends BaseContract.BaseView {
        void showMarket(MarketBean data);


    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void loadSettings();


    }
}
