/*
 * Pairs a presenter that sends a free-form parameter map together with a urlType string with a
 * view that receives a single ComOutData result.
 */
package com.pelsavo.novel.view.home;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.base.ComOutData;

import java.util.HashMap;

public class HomeOtherContract {
    public interface View extends BaseContract.BaseView {
        void getListDataSuccess(ComOutData resultData);
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getListData(HashMap<String, Object> params, String urlType);
    }
}
