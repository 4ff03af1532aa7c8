/*
 * Pairs a presenter that requests audio for a book chapter in a chosen timbre, and the timbre list
 * for a language, with a view that receives a ListenAudioBean and a TimbreItemBean list.
 */
package com.pelsavo.novel.view.book;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;

import java.util.ArrayList;

public class ListenBookContract {
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAudio(String bookId, String chapterId, String timbreId);

        void getYinse(String language);

    }

    public interface View extends BaseContract.BaseView {
        void getAudioSuccess(ListenAudioBean bean);

        void getYinseSuccess(ArrayList<TimbreItemBean> cate);

    }
}
