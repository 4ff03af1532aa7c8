/*
 * Pairs a presenter that loads a channel by its code and name with a view that receives the
 * resulting ClassifyBean.
 */
package com.pelsavo.novel.view.classify;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.classify.ClassifyBean;

public class ClassifyChannelContruct {

    public interface View extends BaseContract.BaseView {

        void getChannelSuccess(ClassifyBean item);
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {

        void loadChannel(String channel,String channelName);
    }
}
