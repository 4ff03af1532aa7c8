/*
 * Pairs a presenter with argument-free tip and match requests with a view that receives an
 * ImportTipBean, a matched path string, or a match error message.
 */
package com.pelsavo.novel.view.book;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.importbook.ImportTipBean;

public class ScanBookContract {
    public interface View extends BaseContract.BaseView {
        void getTipSuccess(ImportTipBean bean);

        void getMatchSuccess(String path);

        void getMatchError(String msg);
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {

        void getTip();

        void getMatch();
    }
}
