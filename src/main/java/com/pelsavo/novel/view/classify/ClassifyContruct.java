/*
 * Pairs a presenter of three loads with a view of three matching success calls: a channel yields a
 * ClassifyBean, the channel's tags yield ClassifyItemTagBean items, and a type string yields
 * HomeClassTypeBean items.
 */
package com.pelsavo.novel.view.classify;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;

import java.util.ArrayList;

public class ClassifyContruct {

    public interface View extends BaseContract.BaseView {

        void getChannelSuccess(ClassifyBean item);

        void getClassTagSuccess(ArrayList<ClassifyItemTagBean> beans);

        void getOtherSuccess(ArrayList<HomeClassTypeBean> beans);
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {

        void loadChannel(String channel);

        void loadClassTag(String channel);

        void loadOther(String type);
    }
}
